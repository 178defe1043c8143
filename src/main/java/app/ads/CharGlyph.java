/*
 * Immutable per-character record built and cached by TextSystem: the glyph's texture and its
 * advance in logical units.
 */
package app.ads;

public final class CharGlyph {
    public final float advance;
    final TextSystem owner;
    final PatchSource texture;

    public CharGlyph(TextSystem owner, PatchSource texture, float advance) {
        super();
        this.owner = owner;
        this.texture = texture;
        this.advance = advance;
    }
}
