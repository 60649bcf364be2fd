/*
 * Holds up to five photo Uri slots for a shop. Each slot is read and set on its own with no
 * ordering or packing, and any slot left unset stays null. Unlike the other beans, this class does
 * not implement Serializable.
 */
package com.dorletro.focustoresaojie.bean;

import android.net.Uri;

public class ShopPhoto {

	private Uri photo1Uri;
	private Uri photo2Uri;
	private Uri photo3Uri;
	private Uri photo4Uri;
	private Uri photo5Uri;

	public Uri getPhoto1Uri() {
		return photo1Uri;
	}

	public void setPhoto1Uri(Uri photo1Uri) {
		this.photo1Uri = photo1Uri;
	}

	public Uri getPhoto2Uri() {
		return photo2Uri;
	}

	public void setPhoto2Uri(Uri photo2Uri) {
		this.photo2Uri = photo2Uri;
	}

	public Uri getPhoto3Uri() {
		return photo3Uri;
	}

	public void setPhoto3Uri(Uri photo3Uri) {
		this.photo3Uri = photo3Uri;
	}

	public Uri getPhoto4Uri() {
		return photo4Uri;
	}

	public void setPhoto4Uri(Uri photo4Uri) {
		this.photo4Uri = photo4Uri;
	}

	public Uri getPhoto5Uri() {
		return photo5Uri;
	}

	public void setPhoto5Uri(Uri photo5Uri) {
		this.photo5Uri = photo5Uri;
	}

	/**
	 * Prints each slot through the Uri's own toString, and empty slots print as null. This shows
	 * which of the five slots are filled.
	 */
	@Override
	public String toString() {
		return "ShopPhoto{" +
				"photo1Uri=" + photo1Uri +
				", photo2Uri=" + photo2Uri +
				", photo3Uri=" + photo3Uri +
				", photo4Uri=" + photo4Uri +
				", photo5Uri=" + photo5Uri +
				'}';
	}
}
