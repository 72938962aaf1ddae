// Stand-in for the Adfonic ad request: the slot and the targeting that a banner asks with.
package com.adfonic.android.api;

public class Request {
	public final String slotId;
	private final boolean allowLocation;
	private final int age;
	private final Boolean male;
	private final boolean refreshAd;

	Request(RequestBuilder b) {
		slotId = b.slotId;
		allowLocation = b.allowLocation;
		age = b.age;
		male = b.male;
		refreshAd = b.refreshAd;
	}

	public static class RequestBuilder {
		private String slotId;
		private boolean allowLocation;
		private int age = -1;
		private Boolean male;
		private boolean refreshAd = true;

		public RequestBuilder withSlotId(String slotId) {
			this.slotId = slotId;
			return this;
		}

		public RequestBuilder withAllowLocation(boolean allowLocation) {
			this.allowLocation = allowLocation;
			return this;
		}

		public RequestBuilder withAge(int age) {
			this.age = age;
			return this;
		}

		public RequestBuilder withIsMale(boolean male) {
			this.male = male;
			return this;
		}

		public RequestBuilder withRefreshAd(boolean refreshAd) {
			this.refreshAd = refreshAd;
			return this;
		}

		public Request build() {
			return new Request(this);
		}
	}
}
