/*
 * Abstract handler with separate callbacks for I/O and JSON exceptions.
 */
package com.tortelin.liweile.country;

import java.io.IOException;

import org.json.JSONException;

public abstract class ExceptionCallback {
	public abstract void onIOException(IOException e);

	public abstract void onJSONException(JSONException e);
}
