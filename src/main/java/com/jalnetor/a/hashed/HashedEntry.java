/*
 * A folder entry that carries a hash. It is equal to another entry only when the inherited
 * equality holds and the hash strings match, and toString appends the hash.
 */
package com.jalnetor.a.hashed;

import com.jalnetor.commons.utils.Strings;
import com.jalnetor.storage.core.model.StorageFolder;

public class HashedEntry extends StorageFolder {

	public String hash;

	public HashedEntry(String path) {
		super(path);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof HashedEntry))
			return false;
		HashedEntry e = (HashedEntry) o;
		return super.equals(o) && Strings.equal(hash, e.hash);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		sb.append(". Hash: ").append(hash);
		return sb.toString();
	}
}
