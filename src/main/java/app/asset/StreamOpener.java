package app.asset;

import java.io.IOException;
import java.io.InputStream;

interface StreamOpener {
    InputStream openStream(String path) throws IOException;
}
