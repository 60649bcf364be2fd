// Stand-in for the Baidu map SDK's Overlay: a shape on the map, keeping the options it was made from.
package com.baidu.mapapi.map;

public class Overlay {
    final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }
}
