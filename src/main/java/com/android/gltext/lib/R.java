package com.android.gltext.lib;

public final class R {
	private R() {}


	public static final class layout {
		private layout() {}
		public static final int main=0x7f0a000a;
	}

	public static final class drawable {
		private drawable() {}
		public static final int ic_launcher=0x7f07003d;
	}
}
