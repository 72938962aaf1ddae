// Stand-in for the sign-in SDK client's type under another name (the app's ContextHolder.client); com.b.a.d implements it.
package com.face.views;

public interface FaceViews {
}
