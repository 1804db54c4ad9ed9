package com.garbera.afanoromo;

/**
 * One home list entry: a category's name and the number of its image.
 */
public class ItemDetail {

	private String name;
	private int imageNumber;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImageNumber() {
		return imageNumber;
	}

	public void setImageNumber(int imageNumber) {
		this.imageNumber = imageNumber;
	}
}
