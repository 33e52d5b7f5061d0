// Stand-in for Google Sign-In (the sign-in service is not here): what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

/**
 * Keeps only three settings (games flag, ID-token client ID, email flag); requestIdToken stores
 * any string, even null or empty, where Google Sign-In rejects an empty one.
 */
public class GoogleSignInOptions {

	public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, null, false);
	public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(true, null, false);

	final boolean games;
	final String idTokenClientId;
	final boolean email;

	GoogleSignInOptions(boolean games, String idTokenClientId, boolean email) {
		this.games = games;
		this.idTokenClientId = idTokenClientId;
		this.email = email;
	}

	public static final class Builder {

		private final boolean games;
		private String idTokenClientId;
		private boolean email;

		public Builder(GoogleSignInOptions options) {
			games = options.games;
			idTokenClientId = options.idTokenClientId;
			email = options.email;
		}

		public Builder requestIdToken(String serverClientId) {
			idTokenClientId = serverClientId;
			return this;
		}

		public Builder requestEmail() {
			email = true;
			return this;
		}

		public GoogleSignInOptions build() {
			return new GoogleSignInOptions(games, idTokenClientId, email);
		}
	}
}
