package com.jalnetor.util;

/**
 * Package-private class with no fields or methods.
 */
class EmptyStub {

}
