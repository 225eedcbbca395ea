/*
 * Holds one message row: its id, the subcategory id as a string, its text, and the fav and remove
 * values as ints. The constructor sets all of them, and each can be read or changed through its
 * getter and setter.
 */
package com.obreno.neshane;

public class SMS {
	int id;
	String subcatid;
	String text;
	int fav;
	int remove;

	public int getID() {
		return this.id;
	}

	public void setID(int id) {
		this.id = id;
	}

	public String getSubcat() {
		return this.subcatid;
	}

	public void setSubcat(String subcatid) {
		this.subcatid = subcatid;
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}
	public int getFav() {
		return this.fav;
	}

	public void setFav(int fav) {
		this.fav = fav;
	}
	public int getRemove() {
		return this.remove;
	}

	public void setRemove(int remove) {
		this.remove = remove;
	}

	public SMS(int id, String subcatid, String text, int fav, int remove) {
		this.id = id;
		this.subcatid = subcatid;
		this.text = text;
		this.fav = fav;
		this.remove = remove;
	}
}
