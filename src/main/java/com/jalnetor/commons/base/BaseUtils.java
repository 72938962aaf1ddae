package com.jalnetor.commons.base;

/**
 * Common base of the static helper classes (yura.commons.util.CollectionUtils).
 */
public class BaseUtils {
}
