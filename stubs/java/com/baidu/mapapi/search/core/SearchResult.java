// Stand-in for the Baidu search SDK's SearchResult: the stand-in searches always succeed.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
