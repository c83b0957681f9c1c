package unnamed;

import android.content.Intent;

/**
 * Authentication result.
 */
public final class AuthResult {

  /**
   * Each constructor sets only one field, so an instance holds either an intent or a token, with
   * the other left null.
   */
  private Intent intent = null;
  private String token = null;

  /**
   * Initializes with result intent.
   *
   * @param intent Intent to be resulted after authentication process.
   */
  public AuthResult(Intent intent) {
    this.intent = intent;
  }
  
  /**
   * Initializes with result token.
   *
   * @param token Auth token for Google account.
   */
  public AuthResult(String token) {
    this.token = token;
  }

  /**
   * Gets result intent.
   */
  public Intent getIntent() {
    return intent;
  }

  /**
   * Gets result auth token.
   */
  public String getToken() {
    return token;
  }
}
