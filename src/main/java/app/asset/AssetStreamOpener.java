/*
 * Opens an asset by first trying to decrypt the file at the given path into memory, and otherwise
 * opening the same path through the application context's asset manager.
 */
package app.asset;

import app.core.base.AppHolder;
import bio.group.ByteUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

class AssetStreamOpener implements StreamOpener {
    final AssetHolder host;

    AssetStreamOpener(AssetHolder host) {
        this.host = host;
    }

    @Override
    public InputStream openStream(String path) throws IOException {
        // Falls back to the plain asset when the file cannot be decrypted.
        try {
            byte[] res = ByteUtils.decryptFile(path, "ASSET_DECRYPTION_KEY");
            return new ByteArrayInputStream(res);
        } catch (Exception ignored) {
        }
        // Reached after any exception from decryption; needs AppHolder.context to be set.
        return AppHolder.context.getAssets().open(path);
    }
}
