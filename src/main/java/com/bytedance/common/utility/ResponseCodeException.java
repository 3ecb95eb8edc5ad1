/*
 * Checked exception that carries an integer response code alongside its message.
 */
package com.bytedance.common.utility;

public class ResponseCodeException extends Exception {
  /**
   * Set only by the constructor and never changed afterwards.
   */
  private int mResponseCode;

  public ResponseCodeException(int responseCode, String message) {
    super(message);
    this.mResponseCode = responseCode;
  }

  public int getResponseCode() {
    return this.mResponseCode;
  }
}
