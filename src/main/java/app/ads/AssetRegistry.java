/*
 * Maps a logical asset name to one packaged graphics file, choosing among resolution folders, and
 * loads textures on demand. The first findAsset call indexes the numbered subfolders of "graphics"
 * and the "graphics_unscaled" folder into static maps shared by all callers. Each lookup marks its
 * name as used. A doubled or missing name sets a failure flag that reportUnusedAssets turns into
 * an exception, so that method belongs after all lookups.
 */
package app.ads;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import dk.lantevik.opengl.TextureLibrary;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class AssetRegistry {
    /**
     * Maps a name to one entry per resolution folder that holds it; while this map is empty,
     * findAsset indexes the folders.
     */
    private static HashMultimap<String, AssetEntry> scaledAssets = HashMultimap.create();
    private static HashMap<String, AssetEntry> unscaledAssets = Maps.newHashMap();
    private static HashSet<String> unusedAssets = Sets.newHashSet();
    /**
     * Only ever set to true.
     */
    private static boolean failed = false;

    public static void reportUnusedAssets() {
        // A failed run throws here instead of logging the unused names.
        if (failed) throw new IllegalStateException("Missing resourecs, see previous logs");
        Iterator<String> unused = unusedAssets.iterator();
        while (unused.hasNext()) {
            Logger.warn("PriveMex", "Unused asset resources: " + unused.next());
        }
        unusedAssets.clear();
    }

    public static AssetEntry findAsset(Context context, String asset, int renderSize) {
        // scan all sub-folders and make a lookup for ALL assets
        if (scaledAssets.size() == 0) {
            AssetManager assets = context.getAssets();
            String[] resolutions;
            String[] unscaled;
            try {
                resolutions = assets.list("graphics");
                unscaled = assets.list("graphics_unscaled");
            } catch (IOException e) {
                throw new RuntimeException("aaassset err: ", e);
            }
            for (int r = 0; r < resolutions.length; r++) {
                try {
                    // read scaled assets
                    String res = resolutions[r];
                    // A non-numeric subfolder name throws NumberFormatException, which the
                    // IOException handler does not catch.
                    int resInt = Integer.parseInt(res);
                    String[] files = assets.list("graphics/" + resolutions[r]);
                    for (int f = 0; f < files.length; f++) {
                        String baseFolder = "graphics/" + resolutions[r];
                        String assetPath = baseFolder + "/" + files[f];
                        // Splitting only at the last dot keys "foo.png" as "foo" and "a.b.png" as
                        // "a.b".
                        String assetName = files[f].split("\\.(?=[^\\.]+$)")[0];
                        scaledAssets.put(assetName, new AssetEntry(resInt, assetPath));
                        unusedAssets.add(assetName);
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            // read unscaled assets
            for (int i = 0; i < unscaled.length; i++) {
                String assetPath = "graphics_unscaled/" + unscaled[i];
                String assetName = unscaled[i].split("\\.(?=[^\\.]+$)")[0];
                // Files that differ only in extension, such as foo.png and foo.jpg, share a key,
                // and the one listed later replaces the earlier.
                unscaledAssets.put(assetName, new AssetEntry(0, assetPath));
                unusedAssets.add(assetName);
            }
        }

        // Removed before the checks, so even a failing lookup counts as used.
        unusedAssets.remove(asset);
        final Collection<AssetEntry> scaledEntries = scaledAssets.get(asset);
        final boolean hasUnscaled = unscaledAssets.containsKey(asset);
        final boolean hasScaled = scaledEntries.size() > 0;
        if (hasScaled && hasUnscaled) {
            Logger.warn("PriveMex", "Both scaled and unscaled resources found for " + asset + " this is not allowed");
            failed = true;
            // The placeholder has scale 0 and a message as its path, so it looks unscaled to
            // callers; only the flag and the log mark the error.
            return new AssetEntry(0, "Double asset: " + asset);
        } else if (!hasScaled && !hasUnscaled) {
            Logger.warn("PriveMex", "No resource found for " + asset);
            failed = true;
            return new AssetEntry(0, "File not found, check assets: " + asset);
        }

        if (hasUnscaled) {
            return unscaledAssets.get(asset);
        } else {
            AssetEntry[] entries = scaledEntries.toArray(new AssetEntry[0]);

            // attempt to find a match within 5% of the render size
            for (int f = 0; f < entries.length; f++) {
                float scale = entries[f].scale;
                // For renderSize 600 the window is 570 to 630, and the first entry inside it in
                // the multimap's unspecified order wins.
                if (scale >= renderSize * 0.95f && scale <= renderSize * 1.05f)
                    return entries[f];
            }

            // find largest resolution
            int largestIdx = 0;
            for (int f = 0; f < entries.length; f++) {
                if (entries[largestIdx].scale < entries[f].scale) {
                    largestIdx = f;
                }
            }

            // smallest resolution not below the render size
            int bestIdx = largestIdx;
            // Starting from the largest means it is kept when no folder reaches renderSize. With
            // folders 320, 640 and 1280 and renderSize 600, none lies within 5%, so this loop
            // picks 640; for renderSize 2000 it stays at 1280.
            for (int f = 0; f < entries.length; f++) {
                if (renderSize <= entries[f].scale && entries[f].scale < entries[bestIdx].scale) {
                    bestIdx = f;
                }
            }

            return entries[bestIdx];
        }
    }

    public static PatchSource loadTexture(TextureLibrary lib, TextureSpec spec, String debugName) {
        // Textures are cached under the spec's libraryId, so a repeated call returns the same
        // texture without loading it again.
        PatchSource texture = lib.getTexture(spec.libraryId);
        if (texture == null) {
            // The last argument is true for any tileType other than UNTILED, including the null
            // that the resource-id TextureSpec constructor passes.
            ScaledTextureSpec options = new ScaledTextureSpec(spec.assetPath, spec.textureScale, spec.inverseScale, spec.tileType != TextureLibrary.TileType.UNTILED);
            if (spec.renderType != null) {
                texture = lib.loadTexture(spec.libraryId, options, spec.tileType, spec.renderType, debugName);
            } else {
                texture = lib.loadTexture(spec.libraryId, options, spec.tileType, spec.resourceId, debugName);
            }
            if (texture == null) {
                throw new IllegalStateException("Texture should not be null after attempted allocation. Texture was: libraryId=" + spec.libraryId + ", resource=" + spec.assetPath + " (look in R-file for resource - probably just do clean+recompile to solve problem)");
            }
        }
        return texture;
    }
}
