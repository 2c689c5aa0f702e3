package app.asset;

/** The owner of an asset stream opener. */
class AssetHolder {
}
