// Stand-in for the bundled JPush SDK's repackaged protobuf InvalidProtocolBufferException.
package com.google.protobuf.jpush;

import java.io.IOException;

public final class j extends com.google.protobuf.InvalidProtocolBufferException {
    public j(IOException cause) {
        super(cause);
    }
}
