// Stand-in for the bundled JPush SDK's repackaged Gson context: only passed along to the adapters.
package com.google.gson.jpush;

public final class k {
}
