package com.jalnetor.amigoconnect.facebook.content;

/**
 * Root of the model. id is the local row id, -1 until the item is stored; other rows and the
 * mappers refer to it.
 */
public class FacebookNumberedItem implements Cloneable {

	public int id = -1;

	/**
	 * A shallow copy; subclasses copy the lists they must not share.
	 */
	@Override
	public FacebookNumberedItem clone() {
		try {
			return (FacebookNumberedItem) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object aTarget) {
		if (!(aTarget instanceof FacebookNumberedItem))
			return false;
		FacebookNumberedItem item = (FacebookNumberedItem) aTarget;
		return id == item.id;
	}

	@Override
	public int hashCode() {
		return id;
	}
}
