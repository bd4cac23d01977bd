/*
 * Holds a verse number with its notes and converts both to and from a JSON object keyed "verseNo"
 * and "notes". Equality and hashing look only at the verse number, so two bookmarks on the same
 * verse count as equal whatever their notes.
 */
package com.calridex.qurankareem.ds;

import org.json.JSONException;
import org.json.JSONObject;

public class Bookmark {
	private int verseNo;
	private String notes;
	
	public Bookmark(int verseNo, String notes) {
		super();
		this.verseNo = verseNo;
		this.notes = notes;
	}
	
	public Bookmark(JSONObject bmJObj) {
		super();
		fromJSON(bmJObj);
	}

	public int getVerseNo() {
		return verseNo;
	}

	public void setVerseNo(int verseNo) {
		this.verseNo = verseNo;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	@Override
	public int hashCode() {
		// Only verseNo feeds the hash, so it agrees with equals; verse 5 hashes to 31 * 1 + 5 =
		// 36.
		final int prime = 31;
		int result = 1;
		result = prime * result + this.verseNo;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so an instance of a subclass is never equal to a plain Bookmark.
		if (getClass() != obj.getClass())
			return false;
		Bookmark other = (Bookmark) obj;
		if (this.verseNo != other.verseNo)
			return false;
		return true;
	}
	
	public JSONObject toJSON(){
		JSONObject bmObj = new JSONObject();
		try {
			// A JSONException is printed and swallowed, and the object is returned holding
			// whatever keys were stored before the failure.
			bmObj.put("verseNo", this.verseNo);
			bmObj.put("notes", this.notes);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bmObj;
	}
	
	public void fromJSON(JSONObject bmObj){
		try {
			// Read in order, so if "verseNo" is missing or not a number, "notes" is never read;
			// both fields keep their previous values, which for the JSON constructor are 0 and
			// null.
			this.verseNo = bmObj.getInt("verseNo");
			this.notes = bmObj.getString("notes");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
