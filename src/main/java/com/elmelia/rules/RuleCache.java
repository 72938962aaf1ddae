/*
 * Plain holder with no methods: lists of T keyed by string, a dirty flag and a separate key list.
 */
package com.elmelia.rules;

import com.jalnetor.commons.utils.Lists;

import java.util.HashMap;
import java.util.List;

public class RuleCache<T> {
    public HashMap<String, List<T>> map = new HashMap<String, List<T>>();
    public boolean dirty;
    public List<String> keyOrder = Lists.newList();
}
