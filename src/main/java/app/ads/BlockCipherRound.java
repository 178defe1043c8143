/*
 * Runs one fixed, straight-line sequence of AND, OR, XOR and complement steps over numbered
 * integer words kept in a CipherState, as the transform of a BlockTransform. The round keeps a
 * reference to the state it was built with and updates that object in place, so the result of a
 * call is the new contents of the state. Many words serve both as values carried in from earlier
 * calls and as scratch slots that are overwritten part way through, so the order of the statements
 * is part of the meaning. No branches, loops, shifts or arithmetic appear, so each call does the
 * same work whatever the values are.
 */
package app.ads;

/**
 * Besides the final reference to the state it keeps nothing, so all data that passes from one call
 * to the next lives in the CipherState.
 */
final class BlockCipherRound implements BlockTransform
{
/**
 * Final, so the round is tied to one state object for its lifetime. Every transform call reads and
 * rewrites fields of this same object. Rounds that share it see each other's updates, and calling
 * transform twice feeds the already-mixed words back in rather than starting again from the
 * earlier values.
 */
final CipherState context;
/**
 * A null state is accepted here and only fails, with a NullPointerException, at the first field
 * access in transform.
 */
BlockCipherRound(final CipherState state) {
// Keeps the caller's object itself, not a copy, so every change made by transform is visible
// through any other reference to that state.
this.context = state;
}

/**
 * Applies one fixed sequence of boolean mixing steps to the shared cipher state.
 * The two arrays are not read or written here.
 */
@Override
public final void transform(final byte[] bb, final byte[] bst) 
{
// Each (x ^ -1) is the bitwise complement of x, because -1 has every bit set in two's complement;
// for example 5 ^ -1 is -6, the same as ~5. So a &= (b ^ -1) clears in a each bit that is set in
// b: a = 0b1100 and b = 0b1010 leave a = 0b0100.
this.context.w67 &= (this.context.w34 ^ -1);
this.context.w67 ^= this.context.w139;
this.context.w67 |= this.context.w105;
this.context.w67 ^= this.context.w69;
// The w67 chain just built is folded into w64, and w64 in turn into w45, so w45 picks up the
// incoming w34, w139, w105 and w69 through two XOR layers.
this.context.w64 ^= this.context.w67;
this.context.w45 ^= this.context.w64;
// Builds a second chain in w114 from its incoming value and w2, w94, w34 and w152, then passes it
// through w96 (masked by w10 and mixed with w141) into w43. These reads of w114, w96, w141, w152
// and w94 must come before the steps below that reuse those fields as scratch.
this.context.w114 |= this.context.w2;
this.context.w114 ^= this.context.w94;
this.context.w114 |= this.context.w34;
this.context.w114 ^= this.context.w152;
this.context.w96 ^= this.context.w114;
this.context.w96 &= this.context.w10;
this.context.w96 ^= this.context.w141;
this.context.w43 ^= this.context.w96;
// w78 and w116 are read here with the values they carried into the call. Their XOR goes into w30,
// and only after that is w78 overwritten, so the updated w30 drives the whole next block.
this.context.w78 ^= this.context.w116;
this.context.w30 ^= this.context.w78;
// By this point the incoming values of w116, w96, w141, w114, w152, w94, w64, w67, w69 and w139
// have been consumed above, so these fields can hold intermediate products of the new w30, w0, w62
// and w54. Moving any of these assignments above the opening chains would feed scratch values into
// w45 and w43 instead of the incoming ones.
this.context.w78 = (this.context.w30 & this.context.w0);
this.context.w116 = (this.context.w62 & (this.context.w78 ^ -1));
// w96 and w141 both start from the same product w62 & w78. w141 is immediately replaced by w54 AND
// NOT that product, while w96 keeps it unchanged until w18 is mixed in further down.
this.context.w96 = (this.context.w62 & this.context.w78);
this.context.w141 = (this.context.w62 & this.context.w78);
this.context.w141 = (this.context.w54 & (this.context.w141 ^ -1));
this.context.w114 = (this.context.w54 & this.context.w78);
this.context.w152 = (this.context.w0 & (this.context.w78 ^ -1));
// w94, w64 and w67 all start from w62 AND NOT w152 while w152 still holds w0 AND NOT w78. The
// assignment that uses w152 on its own right side has to stay last of these, or the others would
// read the narrowed value.
this.context.w94 = (this.context.w62 & (this.context.w152 ^ -1));
this.context.w64 = (this.context.w62 & (this.context.w152 ^ -1));
this.context.w64 ^= this.context.w30;
this.context.w67 = (this.context.w62 & (this.context.w152 ^ -1));
this.context.w67 ^= this.context.w78;
this.context.w67 |= this.context.w54;
this.context.w152 = (this.context.w62 & (this.context.w152 ^ -1));
// w69 and w139 form a separate branch that reads w160, w163, w38, w108, w6 and w59 with their
// incoming values. w69 is consumed by w139 before it is rebuilt from w160 and w59.
this.context.w69 = (this.context.w30 | this.context.w160);
this.context.w69 ^= this.context.w163;
this.context.w69 ^= this.context.w38;
this.context.w139 = (this.context.w108 & (this.context.w30 ^ -1));
this.context.w139 = (this.context.w139 & this.context.w38);
this.context.w139 ^= this.context.w163;
this.context.w139 = (this.context.w139 & (this.context.w6 ^ -1));
this.context.w139 ^= this.context.w69;
this.context.w69 = (this.context.w160 & (this.context.w30 ^ -1));
this.context.w69 ^= this.context.w59;
this.context.w69 = (this.context.w69 & this.context.w38);
// w97 holds w30 | w0 only long enough to build w87, w111 and w162 and to be folded into w116. It
// is then reused for w116 ^ w54, so any new use of the OR value must sit above that reassignment.
this.context.w97 = (this.context.w30 | this.context.w0);
this.context.w87 = (this.context.w62 & (this.context.w97 ^ -1));
this.context.w87 ^= this.context.w97;
this.context.w87 = (this.context.w54 & (this.context.w87 ^ -1));
this.context.w111 = (this.context.w62 & this.context.w97);
this.context.w111 ^= this.context.w30;
this.context.w114 ^= this.context.w111;
this.context.w114 |= this.context.w38;
this.context.w111 = (this.context.w54 & this.context.w111);
this.context.w162 = (this.context.w97 | this.context.w54);
this.context.w116 ^= this.context.w97;
this.context.w97 = (this.context.w116 ^ this.context.w54);
// w18 holds w30 AND NOT w0, the bits set in w30 but not in w0; with w30 = 0b1100 and w0 = 0b1010
// it is 0b0100. The mirror term, w0 AND NOT w30, is formed later in w147, and the two feed
// separate groups of results.
this.context.w18 = (this.context.w30 & (this.context.w0 ^ -1));
this.context.w152 ^= this.context.w18;
this.context.w152 = (this.context.w152 & (this.context.w54 ^ -1));
this.context.w152 ^= this.context.w153;
this.context.w130 = (this.context.w18 ^ this.context.w62);
this.context.w111 ^= this.context.w130;
this.context.w130 = (this.context.w18 & (this.context.w54 ^ -1));
this.context.w130 ^= this.context.w116;
this.context.w130 |= this.context.w38;
this.context.w96 ^= this.context.w18;
this.context.w116 = (this.context.w62 & this.context.w18);
this.context.w116 ^= this.context.w78;
this.context.w116 = (this.context.w54 & (this.context.w116 ^ -1));
this.context.w116 ^= this.context.w96;
this.context.w116 = (this.context.w116 & (this.context.w38 ^ -1));
this.context.w116 ^= this.context.w97;
// w18 is narrowed by w62 and then XORed with w30 ^ w0, so afterwards it equals (w62 & w30 & ~w0) ^
// w30 ^ w0. w97 takes that XOR value here and is reused by w96 and w99 below.
this.context.w18 = (this.context.w62 & this.context.w18);
this.context.w97 = (this.context.w30 ^ this.context.w0);
this.context.w18 ^= this.context.w97;
this.context.w67 ^= this.context.w18;
this.context.w67 = (this.context.w67 & (this.context.w38 ^ -1));
this.context.w96 = (this.context.w62 & this.context.w97);
this.context.w96 ^= this.context.w78;
this.context.w99 = (this.context.w62 & (this.context.w97 ^ -1));
this.context.w99 ^= this.context.w78;
// The first two steps give w60 & w30 in a roundabout way, because (w60 AND NOT w30) XOR w60 keeps
// exactly the bits set in both: for w60 = 0b1100 and w30 = 0b1010, 0b0100 ^ 0b1100 is 0b1000. The
// chain then masks by w38, mixes w30 back in on either side of a w6 mask and ends as w14 AND NOT
// the result.
this.context.w78 = (this.context.w60 & (this.context.w30 ^ -1));
this.context.w78 ^= this.context.w60;
this.context.w78 = (this.context.w78 & this.context.w38);
this.context.w78 ^= this.context.w30;
this.context.w78 = (this.context.w78 & (this.context.w6 ^ -1));
this.context.w78 ^= this.context.w30;
this.context.w78 = (this.context.w14 & (this.context.w78 ^ -1));
// w147 is the mirror of w18: the bits of w0 that are clear in w30. The product w62 & w147 is
// formed three times from the same inputs, since w144 and w99 are each changed right after holding
// it and the next use needs the plain product again.
this.context.w147 = (this.context.w0 & (this.context.w30 ^ -1));
this.context.w144 = (this.context.w62 & this.context.w147);
this.context.w66 = (this.context.w54 & (this.context.w144 ^ -1));
this.context.w66 ^= this.context.w64;
this.context.w66 |= this.context.w38;
this.context.w66 ^= this.context.w111;
this.context.w144 = (this.context.w54 & this.context.w144);
this.context.w144 ^= this.context.w99;
this.context.w99 = (this.context.w62 & this.context.w147);
this.context.w99 ^= this.context.w97;
this.context.w141 ^= this.context.w99;
this.context.w141 |= this.context.w38;
this.context.w99 = (this.context.w62 & this.context.w147);
this.context.w99 ^= this.context.w147;
this.context.w99 = (this.context.w54 & this.context.w99);
this.context.w99 ^= this.context.w18;
this.context.w130 ^= this.context.w99;
// w130 is gated by w46 and combined with w66 before going into w121. From here on every read of
// w121 in this call sees the new value, starting with the updates to w161 and w76 and the rebuilt
// w130.
this.context.w130 &= this.context.w46;
this.context.w130 ^= this.context.w66;
this.context.w121 ^= this.context.w130;
this.context.w161 |= this.context.w121;
this.context.w76 &= (this.context.w121 ^ -1);
this.context.w130 = (this.context.w121 | this.context.w157);
// Rebuilds w66 from w147, w153, w38, w144 and w46 and XORs it into w9. w153 is still its incoming
// value here and is reused for the w9 and w134 terms below only after this read.
this.context.w66 = (this.context.w54 & this.context.w147);
this.context.w66 ^= this.context.w153;
this.context.w66 = (this.context.w66 & (this.context.w38 ^ -1));
this.context.w66 ^= this.context.w144;
this.context.w66 = (this.context.w46 & (this.context.w66 ^ -1));
this.context.w66 ^= this.context.w116;
this.context.w9 ^= this.context.w66;
// The new w9 is combined with w134, w115 and w89 into about a dozen terms. Several slots hold the
// same product for a while: w116 and w144 both start as (w9 & w134) AND NOT w115, and w66 is first
// w9 & w134 and then w9 AND NOT w134, so the order of reads and overwrites in this block matters.
this.context.w66 = (this.context.w9 & this.context.w134);
this.context.w116 = (this.context.w66 & (this.context.w115 ^ -1));
this.context.w144 = (this.context.w66 & (this.context.w115 ^ -1));
this.context.w137 ^= this.context.w66;
this.context.w66 = (this.context.w9 & (this.context.w134 ^ -1));
this.context.w153 = (this.context.w66 & (this.context.w115 ^ -1));
this.context.w153 ^= this.context.w66;
this.context.w99 = (this.context.w66 ^ this.context.w115);
this.context.w18 = (this.context.w89 & (this.context.w99 ^ -1));
this.context.w97 = (this.context.w89 & this.context.w99);
this.context.w97 ^= this.context.w137;
this.context.w66 &= this.context.w89;
this.context.w66 ^= this.context.w153;
this.context.w153 = (this.context.w134 ^ this.context.w9);
this.context.w137 = (this.context.w153 & (this.context.w89 ^ -1));
this.context.w151 ^= this.context.w153;
this.context.w111 = (this.context.w89 & this.context.w151);
this.context.w64 = (this.context.w89 & (this.context.w151 ^ -1));
this.context.w64 ^= this.context.w9;
// w124 gets (w134 | w9) AND NOT w9, which equals w134 AND NOT w9. With w134 = 0b0110 and w9 =
// 0b0011, the OR is 0b0111 and clearing the bits of w9 leaves 0b0100. w74 keeps the OR itself for
// later terms.
this.context.w74 = (this.context.w134 | this.context.w9);
this.context.w124 = (this.context.w74 & (this.context.w9 ^ -1));
this.context.w143 = (this.context.w89 | this.context.w124);
this.context.w143 ^= this.context.w99;
// w164 takes in w124 here, is narrowed by w89 and mixed with w116 ^ w74. That w164 is later masked
// by the new w96 and by w63 before it ends up in w30.
this.context.w164 ^= this.context.w124;
this.context.w124 = (this.context.w164 & this.context.w89);
this.context.w124 ^= this.context.w9;
this.context.w164 &= this.context.w89;
this.context.w116 ^= this.context.w74;
this.context.w164 ^= this.context.w116;
this.context.w86 ^= this.context.w74;
this.context.w86 = (this.context.w86 & (this.context.w89 ^ -1));
this.context.w116 = (this.context.w9 & (this.context.w115 ^ -1));
this.context.w116 ^= this.context.w134;
this.context.w116 = (this.context.w116 & (this.context.w89 ^ -1));
this.context.w116 ^= this.context.w151;
this.context.w151 = (this.context.w134 & (this.context.w9 ^ -1));
this.context.w144 ^= this.context.w151;
this.context.w18 ^= this.context.w144;
this.context.w144 = (this.context.w151 & (this.context.w115 ^ -1));
this.context.w144 ^= this.context.w74;
this.context.w111 ^= this.context.w144;
this.context.w137 ^= this.context.w144;
this.context.w151 = (this.context.w151 & (this.context.w115 ^ -1));
this.context.w151 ^= this.context.w9;
// w158 collects ((w134 AND NOT w9) AND NOT w115) ^ w9 here. It is ORed with w96 and ANDed with w63
// further down before reaching w40, so its value stays live across several blocks.
this.context.w158 ^= this.context.w151;
this.context.w151 = (this.context.w9 ^ this.context.w115);
this.context.w151 = (this.context.w89 | this.context.w151);
this.context.w151 ^= this.context.w153;
this.context.w94 ^= this.context.w147;
this.context.w94 = (this.context.w54 & this.context.w94);
this.context.w94 ^= this.context.w96;
this.context.w67 ^= this.context.w94;
// w94 is rebuilt from the incoming w126 and the new w30, masked by w38 and ORed with w6. w126 is
// read here before it is reassigned to w60 AND NOT w30, which then drives w65 and w96.
this.context.w94 = (this.context.w126 ^ this.context.w30);
this.context.w94 = (this.context.w94 & (this.context.w38 ^ -1));
this.context.w94 ^= this.context.w126;
this.context.w94 = (this.context.w6 | this.context.w94);
this.context.w126 = (this.context.w60 & (this.context.w30 ^ -1));
this.context.w65 ^= this.context.w126;
this.context.w65 = (this.context.w6 | this.context.w65);
// w96 is rebuilt in full, ending with w139 from the earlier w69 and w139 branch and with the
// incoming w33. This new w96 is the pivot of the next block: each term through w86 reads it,
// together with w41, w57 and w3.
this.context.w96 = (this.context.w126 & this.context.w38);
this.context.w96 ^= this.context.w163;
this.context.w96 = (this.context.w6 | this.context.w96);
this.context.w96 ^= this.context.w126;
this.context.w96 = (this.context.w14 & this.context.w96);
this.context.w96 ^= this.context.w139;
this.context.w96 ^= this.context.w33;
this.context.w164 = (this.context.w164 & (this.context.w96 ^ -1));
this.context.w164 ^= this.context.w137;
// The incoming w137 was consumed by w164 just above. w137 now passes through three values: w96 AND
// NOT w41 (used for w139), that value XOR w57 (folded into w13), and then w41 | w96, which w126,
// w163, w147 and w128 must read, so they come after that reassignment.
this.context.w137 = (this.context.w96 & (this.context.w41 ^ -1));
this.context.w139 = (this.context.w57 & this.context.w137);
this.context.w137 ^= this.context.w57;
this.context.w13 ^= this.context.w137;
this.context.w158 |= this.context.w96;
this.context.w137 = (this.context.w41 | this.context.w96);
this.context.w126 = (this.context.w57 & (this.context.w137 ^ -1));
this.context.w126 ^= this.context.w96;
this.context.w126 &= this.context.w3;
this.context.w163 = (this.context.w57 & this.context.w137);
this.context.w147 = (this.context.w57 & (this.context.w137 ^ -1));
this.context.w153 = (this.context.w3 & (this.context.w147 ^ -1));
this.context.w153 ^= this.context.w128;
this.context.w128 = (this.context.w137 & (this.context.w96 ^ -1));
this.context.w144 = (this.context.w137 ^ this.context.w57);
this.context.w74 = (this.context.w3 | this.context.w144);
// The incoming w131 is read only in this XOR; right after, the slot is reassigned to w96 & w41, so
// it plays two roles within a few steps.
this.context.w131 = (this.context.w137 ^ this.context.w131);
this.context.w126 ^= this.context.w131;
this.context.w131 = (this.context.w96 & this.context.w41);
this.context.w99 = (this.context.w3 | this.context.w131);
this.context.w100 = (this.context.w131 ^ this.context.w57);
this.context.w100 ^= this.context.w3;
// w138 is w96 AND NOT (w96 & w41), which equals w96 AND NOT w41. It is mixed into w139, w72 and
// w150 before being reused as w3 AND NOT the updated w150.
this.context.w138 = (this.context.w96 & (this.context.w131 ^ -1));
this.context.w139 ^= this.context.w138;
this.context.w72 ^= this.context.w138;
this.context.w72 |= this.context.w3;
this.context.w72 ^= this.context.w57;
this.context.w150 ^= this.context.w138;
this.context.w138 = (this.context.w3 & (this.context.w150 ^ -1));
this.context.w106 = (this.context.w41 ^ this.context.w96);
this.context.w163 ^= this.context.w106;
this.context.w163 |= this.context.w3;
this.context.w155 = (this.context.w57 & this.context.w106);
this.context.w155 ^= this.context.w131;
this.context.w155 = (this.context.w155 & (this.context.w3 ^ -1));
this.context.w155 ^= this.context.w150;
// w150 recomputes w57 & w106 after w155 has used the same product. w106 is then narrowed in place,
// so it stays w41 ^ w96 only for the terms above.
this.context.w150 = (this.context.w57 & this.context.w106);
this.context.w150 ^= this.context.w128;
this.context.w150 = (this.context.w3 & (this.context.w150 ^ -1));
this.context.w106 = (this.context.w57 & (this.context.w106 ^ -1));
this.context.w106 ^= this.context.w137;
this.context.w106 |= this.context.w3;
this.context.w106 ^= this.context.w147;
// The new w96 also flows into w79 and from w79 into w163 and w127, which are read again in the w49
// block.
this.context.w79 ^= this.context.w96;
this.context.w163 ^= this.context.w79;
this.context.w127 ^= this.context.w79;
// w124, w18, w64 and w111 each take an OR or AND NOT step with w96 and are XORed with values from
// the w9 block, so each of them mixes both w96 and w9 before reaching w12, w40 and w26 further
// down.
this.context.w124 |= this.context.w96;
this.context.w124 ^= this.context.w66;
this.context.w66 = (this.context.w3 & (this.context.w96 ^ -1));
this.context.w66 ^= this.context.w139;
this.context.w18 = (this.context.w18 & (this.context.w96 ^ -1));
this.context.w18 ^= this.context.w97;
this.context.w64 = (this.context.w64 & (this.context.w96 ^ -1));
this.context.w64 ^= this.context.w151;
this.context.w151 = (this.context.w57 & (this.context.w96 ^ -1));
this.context.w151 ^= this.context.w96;
this.context.w150 ^= this.context.w151;
this.context.w151 |= this.context.w3;
this.context.w111 = (this.context.w111 & (this.context.w96 ^ -1));
this.context.w111 ^= this.context.w116;
this.context.w86 |= this.context.w96;
this.context.w86 ^= this.context.w143;
// w143 is reused for w75, w59 and w108 terms against the new w30. w59 is read with its incoming
// value before being rebuilt here, and w75 likewise before it becomes (w75 AND NOT w30) ^ w108.
this.context.w143 = (this.context.w75 & (this.context.w30 ^ -1));
this.context.w143 ^= this.context.w59;
this.context.w59 = (this.context.w143 & this.context.w38);
this.context.w71 ^= this.context.w143;
this.context.w143 = (this.context.w108 & (this.context.w30 ^ -1));
this.context.w143 ^= this.context.w160;
this.context.w59 ^= this.context.w143;
this.context.w59 |= this.context.w6;
this.context.w75 = (this.context.w75 & (this.context.w30 ^ -1));
this.context.w75 ^= this.context.w108;
this.context.w75 = (this.context.w75 & this.context.w38);
// w160 is overwritten with w30 ^ w62 only after its incoming value was read by the w69 and w139
// branch and by w143. The new value completes w162, w141 and w87.
this.context.w160 = (this.context.w30 ^ this.context.w62);
this.context.w162 ^= this.context.w160;
this.context.w141 ^= this.context.w162;
this.context.w87 ^= this.context.w160;
// w114 and w87 from the early blocks meet here, are gated by w46 and mixed with w67, and the
// result goes into w11. w114 is then reused as (w30 | w60) ^ w92.
this.context.w114 ^= this.context.w87;
this.context.w114 = (this.context.w46 & (this.context.w114 ^ -1));
this.context.w114 ^= this.context.w67;
this.context.w11 ^= this.context.w114;
this.context.w114 = (this.context.w30 | this.context.w60);
this.context.w114 ^= this.context.w92;
this.context.w69 ^= this.context.w114;
this.context.w75 ^= this.context.w114;
this.context.w59 ^= this.context.w75;
// The OR w30 | w60 is formed again for w75 because each copy is changed right after it is formed.
// w60 still has its incoming value here; its update comes much later.
this.context.w75 = (this.context.w30 | this.context.w60);
this.context.w75 ^= this.context.w22;
this.context.w75 = (this.context.w75 & (this.context.w38 ^ -1));
this.context.w75 |= this.context.w6;
this.context.w75 ^= this.context.w69;
this.context.w75 = (this.context.w14 & (this.context.w75 ^ -1));
this.context.w69 = (this.context.w30 | this.context.w108);
this.context.w69 = (this.context.w38 & this.context.w69);
this.context.w69 ^= this.context.w143;
this.context.w94 ^= this.context.w69;
this.context.w78 ^= this.context.w94;
// w29 is updated from the w78 and w94 chain, and the following block reads this new w29 together
// with w45, w121 and w37.
this.context.w29 ^= this.context.w78;
this.context.w78 = (this.context.w45 ^ this.context.w29);
// w95 and w145 follow the same pattern: an OR or AND NOT with w29, an XOR with a partner, then a
// split on w121 into x AND NOT w121 and w121 AND NOT x, each half XORed with a shared term (w113
// or w107). For x = 0b1100 and w121 = 0b1010 the halves are 0b0100 and 0b0010. The halves go to
// w34 and w149, and to w62 and w52.
this.context.w95 |= this.context.w29;
this.context.w95 ^= this.context.w73;
this.context.w73 = (this.context.w95 & (this.context.w121 ^ -1));
this.context.w95 = (this.context.w121 & (this.context.w95 ^ -1));
this.context.w113 &= (this.context.w29 ^ -1);
this.context.w113 ^= this.context.w110;
this.context.w73 ^= this.context.w113;
this.context.w34 ^= this.context.w73;
this.context.w95 ^= this.context.w113;
this.context.w149 ^= this.context.w95;
this.context.w145 &= (this.context.w29 ^ -1);
this.context.w145 ^= this.context.w85;
this.context.w85 = (this.context.w145 & (this.context.w121 ^ -1));
this.context.w145 = (this.context.w121 & (this.context.w145 ^ -1));
this.context.w95 = (this.context.w45 & (this.context.w29 ^ -1));
this.context.w113 = (this.context.w95 & (this.context.w37 ^ -1));
this.context.w73 = (this.context.w95 & (this.context.w37 ^ -1));
this.context.w110 = (this.context.w45 & this.context.w29);
this.context.w94 = (this.context.w29 & (this.context.w110 ^ -1));
this.context.w69 = (this.context.w37 | this.context.w94);
// (w29 | w45) AND NOT w29 equals w45 AND NOT w29: with w29 = 0b1010 and w45 = 0b0110, the OR
// 0b1110 without the bits of w29 gives 0b0100.
this.context.w143 = (this.context.w29 | this.context.w45);
this.context.w143 &= (this.context.w29 ^ -1);
this.context.w107 |= this.context.w29;
this.context.w107 ^= this.context.w120;
this.context.w85 ^= this.context.w107;
this.context.w62 ^= this.context.w85;
this.context.w145 ^= this.context.w107;
this.context.w52 ^= this.context.w145;
this.context.w145 = (this.context.w29 & (this.context.w45 ^ -1));
// The incoming w122 is XORed with w30 and pushed through w68, w38, w152 and w46 into w61. w122 is
// then reused for w31 AND NOT (w15 & w61).
this.context.w122 ^= this.context.w30;
this.context.w68 ^= this.context.w122;
this.context.w68 = (this.context.w68 & (this.context.w38 ^ -1));
this.context.w68 ^= this.context.w152;
this.context.w68 = (this.context.w46 & this.context.w68);
this.context.w68 ^= this.context.w141;
this.context.w61 ^= this.context.w68;
// Expands the new w61 against w15, w23, w31, w7 and w39. The products w15 & w61 and w15 AND NOT
// w61 are each formed several times into separate slots (w141, w152, w160, w162, w107, w139,
// w140), and each slot is then narrowed in place on its own, so each has to start from the plain
// product.
this.context.w68 = (this.context.w31 | this.context.w61);
this.context.w141 = (this.context.w15 & (this.context.w61 ^ -1));
this.context.w152 = (this.context.w15 & (this.context.w61 ^ -1));
this.context.w122 = (this.context.w15 & this.context.w61);
this.context.w122 = (this.context.w31 & (this.context.w122 ^ -1));
// Three different values pass through w133 in this block: the incoming value XOR w61 (read by
// w139), then w23 ^ w61, then w23 AND NOT w61.
this.context.w133 ^= this.context.w61;
this.context.w107 = (this.context.w61 & (this.context.w23 ^ -1));
this.context.w85 = (this.context.w15 & this.context.w107);
this.context.w120 = (this.context.w61 & (this.context.w107 ^ -1));
this.context.w114 = (this.context.w31 & (this.context.w120 ^ -1));
this.context.w92 = (this.context.w15 & (this.context.w107 ^ -1));
this.context.w92 ^= this.context.w107;
this.context.w67 = (this.context.w61 & this.context.w23);
this.context.w87 = (this.context.w67 ^ this.context.w15);
this.context.w68 ^= this.context.w87;
this.context.w87 &= this.context.w31;
this.context.w160 = (this.context.w15 & this.context.w61);
this.context.w162 = (this.context.w15 & (this.context.w61 ^ -1));
this.context.w162 = (this.context.w162 & this.context.w31);
this.context.w162 ^= this.context.w140;
this.context.w162 = (this.context.w7 & (this.context.w162 ^ -1));
this.context.w140 = (this.context.w15 & (this.context.w61 ^ -1));
this.context.w140 ^= this.context.w107;
this.context.w107 = (this.context.w15 & this.context.w61);
this.context.w107 ^= this.context.w67;
this.context.w116 = (this.context.w107 & this.context.w31);
this.context.w97 = (this.context.w107 & (this.context.w31 ^ -1));
this.context.w97 ^= this.context.w107;
this.context.w97 = (this.context.w7 & this.context.w97);
// w97 is ORed with w39 here but is not XORed into w32 until the end of the block, after w139 has
// been rebuilt from w133, w15, w7 and w107.
this.context.w97 = (this.context.w39 | this.context.w97);
this.context.w107 = (this.context.w15 & this.context.w61);
this.context.w139 = (this.context.w15 & (this.context.w61 ^ -1));
this.context.w139 ^= this.context.w67;
this.context.w139 = (this.context.w139 & this.context.w31);
this.context.w139 ^= this.context.w133;
this.context.w139 = (this.context.w7 & this.context.w139);
this.context.w133 = (this.context.w23 ^ this.context.w61);
this.context.w107 ^= this.context.w133;
this.context.w107 = (this.context.w107 & (this.context.w31 ^ -1));
this.context.w107 ^= this.context.w140;
this.context.w67 = (this.context.w15 & (this.context.w133 ^ -1));
this.context.w67 = (this.context.w67 & this.context.w31);
this.context.w141 ^= this.context.w133;
this.context.w116 ^= this.context.w141;
this.context.w116 = (this.context.w7 & this.context.w116);
this.context.w116 ^= this.context.w68;
this.context.w87 ^= this.context.w133;
this.context.w136 ^= this.context.w87;
this.context.w87 = (this.context.w61 & (this.context.w110 ^ -1));
this.context.w133 = (this.context.w23 & (this.context.w61 ^ -1));
this.context.w68 = (this.context.w31 & (this.context.w133 ^ -1));
this.context.w68 ^= this.context.w140;
this.context.w68 = (this.context.w7 & this.context.w68);
this.context.w152 ^= this.context.w133;
this.context.w140 = (this.context.w31 & (this.context.w152 ^ -1));
this.context.w140 ^= this.context.w120;
this.context.w68 ^= this.context.w140;
// The value for w50 combines a w7-gated term, a w31 term built from w152, and w116, which already
// carries w68 (w31 | w61 mixed with w87).
this.context.w68 = (this.context.w68 & (this.context.w39 ^ -1));
this.context.w68 ^= this.context.w116;
this.context.w50 ^= this.context.w68;
this.context.w152 = (this.context.w31 & (this.context.w152 ^ -1));
this.context.w152 ^= this.context.w92;
this.context.w162 ^= this.context.w152;
this.context.w152 = (this.context.w133 | this.context.w61);
this.context.w160 ^= this.context.w152;
this.context.w122 ^= this.context.w160;
this.context.w122 = (this.context.w7 & this.context.w122);
this.context.w122 ^= this.context.w114;
// w122 is ORed with w39, mixed with w136 (which just took in w87) and then with w28. The resulting
// w122 is read again by w98 and in the w6 block.
this.context.w122 |= this.context.w39;
this.context.w122 ^= this.context.w136;
this.context.w122 ^= this.context.w28;
this.context.w85 ^= this.context.w152;
this.context.w67 = (this.context.w85 ^ this.context.w67);
this.context.w139 ^= this.context.w67;
this.context.w139 = (this.context.w139 & (this.context.w39 ^ -1));
this.context.w139 ^= this.context.w162;
// w54 changes here for the first time in the call. The earlier blocks read its incoming value,
// while the w0 products formed after the update of w0 read this new one.
this.context.w54 ^= this.context.w139;
this.context.w139 = (this.context.w15 & this.context.w133);
this.context.w139 ^= this.context.w133;
this.context.w139 = (this.context.w7 & (this.context.w139 ^ -1));
this.context.w139 ^= this.context.w107;
this.context.w97 ^= this.context.w139;
this.context.w32 ^= this.context.w97;
// w108 is narrowed in place only after its incoming value was read by the w139, w143, w75 and w69
// steps above. It then passes through w60, w38, w6 and w71 into w75 and from there into w55.
this.context.w108 = (this.context.w108 & (this.context.w30 ^ -1));
this.context.w108 ^= this.context.w60;
this.context.w108 &= this.context.w38;
this.context.w108 |= this.context.w6;
this.context.w108 ^= this.context.w71;
this.context.w75 ^= this.context.w108;
this.context.w55 ^= this.context.w75;
// The new w55 clears bits of w48 and of w91. The w91 assignment reads its incoming value as the
// right operand, giving w55 AND NOT w91.
this.context.w48 &= (this.context.w55 ^ -1);
this.context.w91 = (this.context.w55 & (this.context.w91 ^ -1));
this.context.w75 = (this.context.w30 | this.context.w60);
this.context.w75 = (this.context.w38 & (this.context.w75 ^ -1));
this.context.w65 ^= this.context.w75;
this.context.w65 = (this.context.w14 & this.context.w65);
this.context.w65 ^= this.context.w59;
// w51 is updated from the w65 chain and folded at once into w142. The block that follows spreads
// w51 over w5, w27 and w121, reusing many earlier slots as scratch, and w76, w161 and w130 receive
// their second contribution here.
this.context.w51 ^= this.context.w65;
this.context.w142 ^= this.context.w51;
this.context.w65 = (this.context.w5 | this.context.w51);
// w59 and w65 both start from w27 | (w5 | w51). w59 is then ORed with w121, while w65 gets w139
// and a w121 mask, so the two diverge only after this point.
this.context.w59 = (this.context.w27 | this.context.w65);
this.context.w59 |= this.context.w121;
this.context.w65 = (this.context.w27 | this.context.w65);
this.context.w75 = (this.context.w51 & (this.context.w5 ^ -1));
this.context.w108 = (this.context.w75 & (this.context.w27 ^ -1));
this.context.w71 = (this.context.w75 & (this.context.w121 ^ -1));
this.context.w97 = (this.context.w75 ^ this.context.w27);
this.context.w97 ^= this.context.w121;
this.context.w139 = (this.context.w51 & (this.context.w75 ^ -1));
this.context.w107 = (this.context.w121 | this.context.w139);
this.context.w107 ^= this.context.w51;
this.context.w133 = (this.context.w139 ^ this.context.w27);
this.context.w133 = (this.context.w133 & (this.context.w121 ^ -1));
// w157 is read here with the value it carried in, since it has not been written so far in this
// call, before it is reassigned to w27 | w75 and passed into w76.
this.context.w133 ^= this.context.w157;
this.context.w65 ^= this.context.w139;
this.context.w65 = (this.context.w65 & (this.context.w121 ^ -1));
this.context.w65 ^= this.context.w51;
this.context.w139 = (this.context.w75 & (this.context.w27 ^ -1));
this.context.w157 = (this.context.w27 | this.context.w75);
this.context.w76 ^= this.context.w157;
this.context.w157 = (this.context.w51 & (this.context.w27 ^ -1));
// w67 holds w5 ^ w51 for the rest of the block; with w5 = 0b1100 and w51 = 0b1010 it is 0b0110.
// Terms such as w85, w157, w136 and w139 combine it with w27 and w121.
this.context.w162 = (this.context.w51 & this.context.w5);
this.context.w67 = (this.context.w5 ^ this.context.w51);
this.context.w85 = (this.context.w67 & (this.context.w27 ^ -1));
this.context.w85 ^= this.context.w162;
this.context.w161 ^= this.context.w85;
this.context.w85 = (this.context.w67 & (this.context.w27 ^ -1));
this.context.w85 ^= this.context.w75;
this.context.w157 ^= this.context.w67;
this.context.w157 |= this.context.w121;
this.context.w75 = (this.context.w5 & (this.context.w51 ^ -1));
this.context.w162 = (this.context.w27 | this.context.w75);
this.context.w162 ^= this.context.w67;
this.context.w157 ^= this.context.w162;
this.context.w162 = (this.context.w27 | this.context.w75);
this.context.w162 ^= this.context.w5;
this.context.w152 = (this.context.w121 | this.context.w162);
this.context.w71 ^= this.context.w162;
// With w75 now w5 AND NOT w51, w75 | w51 equals w5 | w51. The product w162 AND NOT w27 is formed
// three times into w136, and each copy is finished differently.
this.context.w162 = (this.context.w75 | this.context.w51);
this.context.w136 = (this.context.w162 & (this.context.w27 ^ -1));
this.context.w130 ^= this.context.w136;
this.context.w59 ^= this.context.w136;
this.context.w136 = (this.context.w162 & (this.context.w27 ^ -1));
this.context.w136 ^= this.context.w51;
this.context.w152 ^= this.context.w136;
this.context.w136 = (this.context.w162 & (this.context.w27 ^ -1));
this.context.w136 ^= this.context.w67;
this.context.w136 |= this.context.w121;
this.context.w139 ^= this.context.w162;
this.context.w136 ^= this.context.w139;
this.context.w139 = (this.context.w75 & (this.context.w27 ^ -1));
this.context.w139 ^= this.context.w67;
this.context.w139 |= this.context.w121;
this.context.w139 ^= this.context.w142;
this.context.w108 ^= this.context.w75;
this.context.w108 ^= this.context.w121;
// Each of w1, w17, w25, w33, w80, w63 and w103 is read here with the value it carried in, and the
// chain ends in w12.
this.context.w1 = (this.context.w17 & (this.context.w1 ^ -1));
this.context.w25 = (this.context.w1 & (this.context.w25 ^ -1));
this.context.w25 = (this.context.w33 & (this.context.w25 ^ -1));
this.context.w80 ^= this.context.w25;
this.context.w80 |= this.context.w63;
this.context.w80 ^= this.context.w103;
this.context.w12 ^= this.context.w80;
// The new w12 is combined with w4, w20, w36, w101, w112, w146, w98, w104, w129 and w28. Products
// with w12 such as w12 & w4 and w12 AND NOT w146 are formed more than once into different slots.
this.context.w80 = (this.context.w12 & (this.context.w101 ^ -1));
this.context.w80 = (this.context.w80 & (this.context.w36 ^ -1));
this.context.w103 = (this.context.w12 & this.context.w4);
this.context.w103 ^= this.context.w20;
this.context.w25 = (this.context.w4 ^ this.context.w12);
this.context.w33 = (this.context.w12 & (this.context.w112 ^ -1));
this.context.w33 ^= this.context.w112;
this.context.w33 |= this.context.w36;
this.context.w1 = (this.context.w12 & this.context.w4);
this.context.w1 ^= this.context.w70;
this.context.w70 = (this.context.w12 & (this.context.w146 ^ -1));
this.context.w70 ^= this.context.w112;
this.context.w17 = (this.context.w70 | this.context.w36);
this.context.w17 ^= this.context.w25;
this.context.w70 |= this.context.w36;
this.context.w70 ^= this.context.w1;
this.context.w70 |= this.context.w28;
this.context.w1 = (this.context.w12 & (this.context.w20 ^ -1));
this.context.w1 ^= this.context.w98;
this.context.w33 ^= this.context.w1;
this.context.w104 = (this.context.w12 & this.context.w104);
this.context.w104 |= this.context.w36;
this.context.w1 = (this.context.w12 & (this.context.w4 ^ -1));
this.context.w1 ^= this.context.w146;
this.context.w104 ^= this.context.w1;
this.context.w70 ^= this.context.w104;
// The incoming w129 is read only in this AND NOT. w129 is then rebuilt and ends as the XOR of
// several w12 terms with w17, and that value later feeds both w49 and w35.
this.context.w129 = (this.context.w12 & (this.context.w129 ^ -1));
this.context.w129 ^= this.context.w101;
this.context.w80 ^= this.context.w129;
this.context.w129 = (this.context.w12 & (this.context.w146 ^ -1));
this.context.w129 = (this.context.w129 & (this.context.w36 ^ -1));
this.context.w129 ^= this.context.w103;
this.context.w129 = (this.context.w129 & (this.context.w28 ^ -1));
this.context.w129 ^= this.context.w17;
this.context.w146 = (this.context.w12 & this.context.w146);
this.context.w146 ^= this.context.w112;
this.context.w77 ^= this.context.w146;
this.context.w77 |= this.context.w28;
this.context.w77 ^= this.context.w33;
// w33 = (w58 AND NOT w77) ^ w70 goes into w63; later w53 receives the mirror, (w77 AND NOT w58) ^
// w70, so w58, w77 and w70 must keep these values until then. With w58 = 0b1100 and w77 = 0b1010
// the two masked parts are 0b0100 and 0b0010.
this.context.w33 = (this.context.w58 & (this.context.w77 ^ -1));
this.context.w33 ^= this.context.w70;
this.context.w63 ^= this.context.w33;
// The new w63 is expanded against w31, w39 and w55 and gated by w47. w33 is rewritten three times
// in this stretch, and each term that uses it reads whichever value it holds at that point.
this.context.w33 = (this.context.w31 & (this.context.w63 ^ -1));
this.context.w112 = (this.context.w39 & (this.context.w33 ^ -1));
this.context.w17 = (this.context.w33 ^ this.context.w39);
this.context.w17 = (this.context.w17 & (this.context.w55 ^ -1));
this.context.w103 = (this.context.w39 & this.context.w33);
this.context.w103 = (this.context.w103 & (this.context.w55 ^ -1));
this.context.w103 ^= this.context.w33;
this.context.w101 = (this.context.w31 & (this.context.w33 ^ -1));
this.context.w104 = (this.context.w39 & (this.context.w101 ^ -1));
this.context.w104 ^= this.context.w101;
this.context.w101 = (this.context.w39 & (this.context.w101 ^ -1));
this.context.w101 |= this.context.w55;
this.context.w1 = (this.context.w39 & (this.context.w33 ^ -1));
this.context.w98 = (this.context.w63 ^ this.context.w31);
this.context.w25 = (this.context.w39 & this.context.w98);
this.context.w25 ^= this.context.w33;
this.context.w142 = (this.context.w39 & this.context.w98);
this.context.w67 = (this.context.w98 ^ this.context.w39);
this.context.w67 = (this.context.w67 & (this.context.w55 ^ -1));
this.context.w112 ^= this.context.w98;
this.context.w101 ^= this.context.w112;
this.context.w98 = (this.context.w39 & (this.context.w98 ^ -1));
this.context.w98 ^= this.context.w33;
this.context.w48 ^= this.context.w98;
this.context.w48 = (this.context.w47 & (this.context.w48 ^ -1));
this.context.w98 = (this.context.w63 & this.context.w31);
this.context.w98 = (this.context.w39 & this.context.w98);
this.context.w98 ^= this.context.w31;
this.context.w98 |= this.context.w55;
this.context.w33 = (this.context.w39 & (this.context.w63 ^ -1));
this.context.w98 ^= this.context.w33;
// w12 gets its second update here, from w124 and w64 built in the w9 and w96 blocks. The w12
// products above used its earlier value, while w91 = w12 & w4 further down uses this one.
this.context.w124 = (this.context.w63 & (this.context.w124 ^ -1));
this.context.w124 ^= this.context.w64;
this.context.w12 ^= this.context.w124;
// w30 is updated a second time, from w164 and w86. The terms involving w30 after this (w116, w67,
// w68, w1, w48 and the w22 block) read this value, not the one set at the start.
this.context.w164 = (this.context.w164 & (this.context.w63 ^ -1));
this.context.w164 ^= this.context.w86;
this.context.w30 ^= this.context.w164;
this.context.w164 = (this.context.w63 | this.context.w31);
this.context.w118 ^= this.context.w164;
this.context.w124 = (this.context.w55 & (this.context.w118 ^ -1));
this.context.w124 ^= this.context.w104;
this.context.w124 = (this.context.w47 & (this.context.w124 ^ -1));
this.context.w118 |= this.context.w55;
this.context.w64 = (this.context.w55 & (this.context.w164 ^ -1));
this.context.w64 ^= this.context.w112;
this.context.w64 = (this.context.w47 & this.context.w64);
this.context.w112 = (this.context.w39 & this.context.w63);
this.context.w111 = (this.context.w63 & (this.context.w111 ^ -1));
this.context.w111 ^= this.context.w86;
// w26 takes the w111 chain. The products that follow pair it with w34, updated in the w29 block,
// and with w50, updated in the w61 block, and w26 is read again once w4 and w105 change.
this.context.w26 ^= this.context.w111;
this.context.w111 = (this.context.w50 & this.context.w26);
this.context.w86 = (this.context.w34 ^ this.context.w26);
this.context.w33 = (this.context.w34 & this.context.w26);
this.context.w162 = (this.context.w34 & (this.context.w26 ^ -1));
this.context.w114 = (this.context.w26 | this.context.w162);
this.context.w160 = (this.context.w26 & (this.context.w34 ^ -1));
this.context.w92 = (this.context.w26 | this.context.w34);
this.context.w68 = (this.context.w39 & (this.context.w63 ^ -1));
this.context.w68 ^= this.context.w63;
this.context.w116 = (this.context.w68 & (this.context.w55 ^ -1));
// Between its first write in the w9 block and here, w158 was only ORed with w96. It now takes w63
// and w18 into account and goes to w40, so w40 depends on all three blocks.
this.context.w158 &= this.context.w63;
this.context.w158 ^= this.context.w18;
this.context.w40 ^= this.context.w158;
this.context.w123 ^= this.context.w63;
this.context.w91 ^= this.context.w123;
this.context.w67 ^= this.context.w123;
this.context.w67 = (this.context.w47 & this.context.w67);
this.context.w67 ^= this.context.w91;
this.context.w91 = (this.context.w63 & (this.context.w31 ^ -1));
this.context.w142 ^= this.context.w91;
this.context.w17 ^= this.context.w142;
this.context.w48 ^= this.context.w17;
// The incoming w125 is read here. The slot is then rebuilt twice in this block: once to reach w8
// through an OR with w89, and once as a term for w124.
this.context.w125 ^= this.context.w91;
this.context.w125 = (this.context.w125 & (this.context.w55 ^ -1));
this.context.w125 ^= this.context.w25;
this.context.w125 = (this.context.w47 & this.context.w125);
this.context.w125 ^= this.context.w103;
this.context.w125 |= this.context.w89;
this.context.w112 ^= this.context.w91;
this.context.w112 = (this.context.w47 & (this.context.w112 ^ -1));
this.context.w112 ^= this.context.w101;
this.context.w125 ^= this.context.w112;
this.context.w8 ^= this.context.w125;
this.context.w125 = (this.context.w39 & this.context.w91);
this.context.w125 ^= this.context.w91;
this.context.w125 = (this.context.w125 & (this.context.w55 ^ -1));
this.context.w125 ^= this.context.w164;
this.context.w124 ^= this.context.w125;
this.context.w124 &= (this.context.w89 ^ -1);
this.context.w124 ^= this.context.w48;
// w124 ends with w58, which is still its incoming value at this point; w58 is first rewritten when
// w35 is formed.
this.context.w124 ^= this.context.w58;
this.context.w1 ^= this.context.w91;
this.context.w116 ^= this.context.w1;
this.context.w64 ^= this.context.w116;
this.context.w91 |= this.context.w31;
this.context.w116 = (this.context.w91 ^ this.context.w39);
this.context.w116 = (this.context.w116 & (this.context.w55 ^ -1));
this.context.w116 ^= this.context.w68;
this.context.w116 = (this.context.w47 & (this.context.w116 ^ -1));
this.context.w116 ^= this.context.w98;
this.context.w116 |= this.context.w89;
this.context.w116 ^= this.context.w67;
// w60 changes here, and the terms below mix the new w60 with the new w30. w67, w68 and w48 all
// start as w60 AND NOT w30 but are finished differently: w68 with w22, w48 with w22 | w60.
this.context.w60 ^= this.context.w116;
this.context.w116 = (this.context.w30 | this.context.w60);
this.context.w116 ^= this.context.w60;
this.context.w67 = (this.context.w60 & (this.context.w30 ^ -1));
this.context.w98 = (this.context.w60 & (this.context.w122 ^ -1));
this.context.w68 = (this.context.w60 & (this.context.w30 ^ -1));
this.context.w1 = (this.context.w30 | this.context.w60);
this.context.w48 = (this.context.w60 & (this.context.w30 ^ -1));
this.context.w91 = (this.context.w39 & this.context.w91);
this.context.w91 ^= this.context.w164;
this.context.w118 ^= this.context.w91;
this.context.w118 = (this.context.w47 & this.context.w118);
this.context.w91 |= this.context.w55;
this.context.w91 ^= this.context.w104;
this.context.w118 ^= this.context.w91;
this.context.w118 = (this.context.w118 & (this.context.w89 ^ -1));
this.context.w118 ^= this.context.w64;
// w10 is updated from the w118 chain; it is read later as a mask in the w2 and w105 blocks.
this.context.w10 ^= this.context.w118;
this.context.w77 = (this.context.w77 & (this.context.w58 ^ -1));
this.context.w77 ^= this.context.w70;
// w53 gets the mirror of the w63 update. The following block builds w2 and w4 from w53 combined
// with w29, w45, w37, w61, w7 and the earlier w78, w110, w145 and w94 values.
this.context.w53 ^= this.context.w77;
this.context.w77 = (this.context.w29 ^ this.context.w53);
this.context.w77 = (this.context.w77 & (this.context.w37 ^ -1));
this.context.w70 = (this.context.w53 & this.context.w110);
this.context.w70 = (this.context.w70 & (this.context.w37 ^ -1));
this.context.w118 = (this.context.w53 & this.context.w145);
this.context.w118 ^= this.context.w78;
this.context.w118 = (this.context.w118 & (this.context.w37 ^ -1));
this.context.w64 = (this.context.w53 & this.context.w78);
this.context.w64 ^= this.context.w78;
this.context.w91 = (this.context.w53 & (this.context.w29 ^ -1));
this.context.w91 = (this.context.w91 & this.context.w37);
this.context.w104 = (this.context.w53 & (this.context.w45 ^ -1));
this.context.w113 ^= this.context.w104;
this.context.w113 = (this.context.w61 & this.context.w113);
this.context.w104 = (this.context.w53 & (this.context.w45 ^ -1));
this.context.w104 ^= this.context.w94;
this.context.w118 ^= this.context.w104;
this.context.w113 ^= this.context.w118;
this.context.w113 |= this.context.w7;
this.context.w118 = (this.context.w95 ^ this.context.w53);
this.context.w118 ^= this.context.w37;
this.context.w104 = (this.context.w53 & (this.context.w29 ^ -1));
this.context.w104 ^= this.context.w29;
this.context.w164 = (this.context.w104 & (this.context.w37 ^ -1));
this.context.w164 ^= this.context.w78;
this.context.w104 |= this.context.w37;
this.context.w104 ^= this.context.w53;
this.context.w104 = (this.context.w61 & this.context.w104);
this.context.w104 ^= this.context.w164;
this.context.w113 ^= this.context.w104;
// w2 is updated here; w113, w104 and w125 all start from w2 AND NOT w149, with w149 as set in the
// w29 block.
this.context.w2 ^= this.context.w113;
this.context.w113 = (this.context.w2 & (this.context.w149 ^ -1));
this.context.w104 = (this.context.w2 & (this.context.w149 ^ -1));
this.context.w164 = (this.context.w162 & this.context.w2);
this.context.w164 |= this.context.w10;
this.context.w125 = (this.context.w2 & (this.context.w149 ^ -1));
this.context.w125 ^= this.context.w2;
this.context.w112 = (this.context.w86 & (this.context.w2 ^ -1));
this.context.w101 = (this.context.w2 & (this.context.w160 ^ -1));
this.context.w101 = (this.context.w101 & (this.context.w10 ^ -1));
this.context.w103 = (this.context.w53 & (this.context.w29 ^ -1));
this.context.w103 ^= this.context.w110;
this.context.w73 ^= this.context.w103;
this.context.w73 = (this.context.w61 & this.context.w73);
this.context.w103 = (this.context.w53 & this.context.w110);
this.context.w103 ^= this.context.w78;
this.context.w25 = (this.context.w53 & this.context.w45);
this.context.w91 ^= this.context.w25;
this.context.w91 = (this.context.w61 & this.context.w91);
this.context.w91 ^= this.context.w70;
this.context.w91 |= this.context.w7;
this.context.w25 |= this.context.w37;
this.context.w25 ^= this.context.w64;
this.context.w73 ^= this.context.w25;
this.context.w95 = (this.context.w53 & this.context.w95);
this.context.w95 ^= this.context.w29;
this.context.w69 ^= this.context.w95;
this.context.w69 = (this.context.w61 & (this.context.w69 ^ -1));
this.context.w145 ^= this.context.w53;
this.context.w95 = (this.context.w53 & (this.context.w110 ^ -1));
this.context.w95 ^= this.context.w143;
this.context.w95 = (this.context.w37 & (this.context.w95 ^ -1));
this.context.w95 ^= this.context.w103;
this.context.w87 ^= this.context.w95;
this.context.w91 ^= this.context.w87;
// w4 is updated from w91, which gathered w53, w61, w7 and w87 terms. The block below pairs the new
// w4 with w26 and w50, and w17, w142, w123 and w158 all take the same w50 & w143 product before
// being finished differently.
this.context.w4 ^= this.context.w91;
this.context.w91 = (this.context.w12 & this.context.w4);
this.context.w87 = (this.context.w4 & this.context.w26);
this.context.w95 = (this.context.w50 & this.context.w87);
this.context.w111 ^= this.context.w87;
this.context.w143 = (this.context.w4 & (this.context.w26 ^ -1));
this.context.w25 = (this.context.w4 & (this.context.w143 ^ -1));
this.context.w64 = (this.context.w50 & (this.context.w25 ^ -1));
this.context.w70 = (this.context.w50 & (this.context.w143 ^ -1));
this.context.w17 = (this.context.w50 & this.context.w143);
this.context.w142 = (this.context.w50 & this.context.w143);
this.context.w123 = (this.context.w50 & this.context.w143);
this.context.w123 ^= this.context.w26;
this.context.w95 ^= this.context.w143;
this.context.w158 = (this.context.w50 & this.context.w143);
this.context.w143 = (this.context.w50 & (this.context.w143 ^ -1));
this.context.w143 ^= this.context.w26;
this.context.w18 = (this.context.w50 & (this.context.w4 ^ -1));
this.context.w18 ^= this.context.w4;
this.context.w140 = (this.context.w26 ^ this.context.w4);
this.context.w70 ^= this.context.w140;
this.context.w120 = (this.context.w50 & (this.context.w140 ^ -1));
this.context.w120 ^= this.context.w87;
this.context.w87 = (this.context.w50 & this.context.w140);
this.context.w87 ^= this.context.w25;
this.context.w25 = (this.context.w26 | this.context.w4);
this.context.w158 ^= this.context.w25;
this.context.w64 ^= this.context.w25;
this.context.w141 = (this.context.w50 & (this.context.w4 ^ -1));
this.context.w141 ^= this.context.w140;
this.context.w79 = (this.context.w50 & (this.context.w4 ^ -1));
this.context.w79 ^= this.context.w25;
this.context.w25 = (this.context.w26 & (this.context.w4 ^ -1));
this.context.w147 = (this.context.w50 & this.context.w25);
this.context.w142 ^= this.context.w25;
this.context.w137 = (this.context.w25 | this.context.w4);
this.context.w128 = (this.context.w50 & this.context.w137);
this.context.w128 ^= this.context.w140;
this.context.w131 = (this.context.w50 & this.context.w137);
this.context.w131 ^= this.context.w26;
this.context.w154 = (this.context.w53 & (this.context.w94 ^ -1));
this.context.w154 ^= this.context.w78;
this.context.w154 |= this.context.w37;
this.context.w154 ^= this.context.w103;
this.context.w69 ^= this.context.w154;
this.context.w69 = (this.context.w69 & (this.context.w7 ^ -1));
this.context.w69 ^= this.context.w73;
// w16 is updated and paired with w32. (w16 AND NOT w32) ^ w32 equals w16 | w32, since the XOR adds
// back exactly the bits of w32: with w16 = 0b1100 and w32 = 0b1010 that is 0b0100 ^ 0b1010 =
// 0b1110.
this.context.w16 ^= this.context.w69;
this.context.w69 = (this.context.w16 & (this.context.w32 ^ -1));
this.context.w69 ^= this.context.w32;
this.context.w73 = (this.context.w16 & (this.context.w32 ^ -1));
this.context.w154 = (this.context.w32 ^ this.context.w16);
this.context.w103 = (this.context.w16 & this.context.w32);
this.context.w94 = (this.context.w53 & (this.context.w94 ^ -1));
this.context.w94 ^= this.context.w110;
this.context.w77 ^= this.context.w94;
this.context.w94 = (this.context.w61 & (this.context.w77 ^ -1));
this.context.w94 ^= this.context.w118;
this.context.w77 = (this.context.w61 & this.context.w77);
this.context.w118 = (this.context.w45 ^ this.context.w53);
this.context.w118 = (this.context.w118 & (this.context.w37 ^ -1));
this.context.w118 ^= this.context.w145;
this.context.w77 ^= this.context.w118;
this.context.w77 = (this.context.w77 & (this.context.w7 ^ -1));
this.context.w77 ^= this.context.w94;
// w22 is updated and combined with the new w60 and w30 into the w48, w68, w94, w145, w110, w132,
// w81, w102, w56, w119 and w77 terms. None of these is read again by the remaining steps, so they
// stay in the state as left here.
this.context.w22 ^= this.context.w77;
this.context.w77 = (this.context.w60 | this.context.w22);
this.context.w48 ^= this.context.w77;
this.context.w94 = (this.context.w77 & (this.context.w60 ^ -1));
this.context.w94 = (this.context.w30 | this.context.w94);
this.context.w118 = (this.context.w22 & this.context.w60);
this.context.w145 = (this.context.w30 | this.context.w118);
this.context.w145 ^= this.context.w77;
this.context.w110 = (this.context.w30 | this.context.w118);
this.context.w78 = (this.context.w60 & (this.context.w118 ^ -1));
this.context.w132 = (this.context.w78 ^ this.context.w30);
this.context.w68 ^= this.context.w22;
this.context.w82 = (this.context.w22 ^ this.context.w60);
this.context.w81 = (this.context.w30 | this.context.w82);
this.context.w81 ^= this.context.w118;
this.context.w102 = (this.context.w82 & (this.context.w30 ^ -1));
this.context.w102 ^= this.context.w77;
this.context.w77 = (this.context.w22 & (this.context.w60 ^ -1));
this.context.w110 ^= this.context.w77;
this.context.w56 = (this.context.w77 & (this.context.w30 ^ -1));
this.context.w56 ^= this.context.w60;
this.context.w119 = (this.context.w77 & (this.context.w30 ^ -1));
this.context.w77 = (this.context.w77 & (this.context.w30 ^ -1));
this.context.w77 ^= this.context.w82;
// The incoming w88 is read once. Then w49 gets (w58 AND NOT w88) ^ w129 and, later, w35 gets (w88
// AND NOT w58) ^ w129. Both read w58 and w88 as they stand here, so neither may be written in
// between.
this.context.w88 = (this.context.w146 ^ this.context.w88);
this.context.w88 = (this.context.w28 | this.context.w88);
this.context.w88 ^= this.context.w80;
this.context.w80 = (this.context.w58 & (this.context.w88 ^ -1));
this.context.w80 ^= this.context.w129;
this.context.w49 ^= this.context.w80;
// The new w49 is ORed into, or masked out of, several terms built in the w96 block, which then
// become w14, w0 and w36 through w134 masks.
this.context.w138 = (this.context.w49 | this.context.w138);
this.context.w138 ^= this.context.w99;
this.context.w138 |= this.context.w134;
this.context.w72 = (this.context.w49 | this.context.w72);
this.context.w72 ^= this.context.w127;
this.context.w150 = (this.context.w49 | this.context.w150);
this.context.w150 ^= this.context.w66;
this.context.w150 = (this.context.w150 & (this.context.w134 ^ -1));
this.context.w144 = (this.context.w144 & (this.context.w49 ^ -1));
this.context.w144 ^= this.context.w100;
this.context.w74 = (this.context.w49 | this.context.w74);
this.context.w74 ^= this.context.w106;
this.context.w74 |= this.context.w134;
this.context.w74 ^= this.context.w144;
this.context.w14 ^= this.context.w74;
// w14 is used right after its update, together with w1, which still holds w30 | w60 from the w60
// block; w74 is reused here as w14 | w30.
this.context.w74 = (this.context.w14 | this.context.w30);
this.context.w144 = (this.context.w1 & (this.context.w14 ^ -1));
this.context.w155 = (this.context.w49 | this.context.w155);
this.context.w155 ^= this.context.w163;
this.context.w138 ^= this.context.w155;
// w0 changes here, after all the early products that read its incoming value, and the w54 products
// below use both updated values. w155, w163, w66, w127 and w99 all start from w54 AND NOT w0.
this.context.w0 ^= this.context.w138;
this.context.w138 = (this.context.w32 & (this.context.w0 ^ -1));
this.context.w138 = (this.context.w8 & (this.context.w138 ^ -1));
this.context.w155 = (this.context.w54 & (this.context.w0 ^ -1));
this.context.w163 = (this.context.w54 & (this.context.w0 ^ -1));
this.context.w106 = (this.context.w54 & this.context.w0);
this.context.w100 = (this.context.w54 & this.context.w0);
this.context.w100 = (this.context.w30 & (this.context.w100 ^ -1));
this.context.w66 = (this.context.w54 & (this.context.w0 ^ -1));
// w73 and w154 hold terms of w16 and w32 built above and are masked here by the new w0.
this.context.w73 &= this.context.w0;
this.context.w154 &= (this.context.w0 ^ -1);
this.context.w127 = (this.context.w54 & (this.context.w0 ^ -1));
this.context.w127 = (this.context.w127 & this.context.w30);
this.context.w99 = (this.context.w54 & (this.context.w0 ^ -1));
// w13 already took w137 in the w96 block. Here it is narrowed by w49, mixed, ORed with w134 and
// XORed with w72 before going into w36, after which the slot is free for w105 terms.
this.context.w13 &= (this.context.w49 ^ -1);
this.context.w13 ^= this.context.w153;
this.context.w13 |= this.context.w134;
this.context.w13 ^= this.context.w72;
this.context.w36 ^= this.context.w13;
this.context.w151 = (this.context.w151 & (this.context.w49 ^ -1));
this.context.w151 ^= this.context.w126;
this.context.w150 ^= this.context.w151;
// w105 is updated and combined with w34, w26 and their products formed after w26 changed (w160 =
// w26 AND NOT w34, w114, w92, w86, w162), gated by w2 and w10. The results reach w164, w162, w151,
// w101, w112, w33 and w150, which are masked by w135 further down.
this.context.w105 ^= this.context.w150;
this.context.w150 = (this.context.w105 & this.context.w160);
this.context.w150 = (this.context.w150 & (this.context.w2 ^ -1));
this.context.w151 = (this.context.w160 ^ this.context.w105);
this.context.w151 |= this.context.w2;
this.context.w126 = (this.context.w105 & this.context.w34);
this.context.w126 ^= this.context.w33;
this.context.w33 = (this.context.w126 & (this.context.w2 ^ -1));
this.context.w13 = (this.context.w105 & this.context.w114);
this.context.w13 |= this.context.w2;
// w72 is reused for (w105 AND NOT w92) ^ w86 and read twice. w92 keeps its value as w26 | w34
// until it is itself reassigned from w105 a few steps later.
this.context.w72 = (this.context.w105 & (this.context.w92 ^ -1));
this.context.w72 ^= this.context.w86;
this.context.w112 ^= this.context.w72;
this.context.w112 &= (this.context.w10 ^ -1);
this.context.w112 ^= this.context.w150;
this.context.w150 = (this.context.w105 & (this.context.w34 ^ -1));
this.context.w150 ^= this.context.w86;
this.context.w13 ^= this.context.w150;
this.context.w150 = (this.context.w105 & this.context.w34);
this.context.w150 ^= this.context.w34;
this.context.w150 |= this.context.w2;
this.context.w162 = (this.context.w105 & this.context.w162);
this.context.w151 ^= this.context.w162;
this.context.w151 |= this.context.w10;
this.context.w162 = (this.context.w105 & this.context.w34);
this.context.w162 ^= this.context.w160;
this.context.w162 = (this.context.w162 & (this.context.w2 ^ -1));
this.context.w162 ^= this.context.w126;
this.context.w162 = (this.context.w162 & (this.context.w10 ^ -1));
this.context.w162 ^= this.context.w13;
this.context.w13 = (this.context.w2 | this.context.w105);
this.context.w13 = (this.context.w10 & this.context.w13);
this.context.w126 = (this.context.w105 & (this.context.w86 ^ -1));
this.context.w126 ^= this.context.w34;
this.context.w153 = (this.context.w2 | this.context.w126);
this.context.w80 = (this.context.w105 & (this.context.w34 ^ -1));
this.context.w80 = (this.context.w2 | this.context.w80);
this.context.w80 ^= this.context.w126;
this.context.w92 = (this.context.w105 & (this.context.w92 ^ -1));
this.context.w92 ^= this.context.w160;
this.context.w126 = (this.context.w105 & this.context.w160);
this.context.w126 ^= this.context.w26;
this.context.w126 = (this.context.w2 | this.context.w126);
this.context.w126 ^= this.context.w72;
this.context.w101 ^= this.context.w126;
this.context.w126 = (this.context.w105 & (this.context.w26 ^ -1));
this.context.w126 ^= this.context.w86;
this.context.w150 ^= this.context.w126;
this.context.w13 ^= this.context.w150;
this.context.w150 = (this.context.w10 | this.context.w150);
this.context.w150 ^= this.context.w80;
this.context.w33 ^= this.context.w126;
this.context.w33 |= this.context.w10;
this.context.w33 ^= this.context.w92;
this.context.w92 = (this.context.w105 & (this.context.w160 ^ -1));
this.context.w92 ^= this.context.w34;
this.context.w92 = (this.context.w92 & (this.context.w2 ^ -1));
this.context.w151 ^= this.context.w92;
this.context.w114 = (this.context.w105 & this.context.w114);
this.context.w114 ^= this.context.w160;
this.context.w153 ^= this.context.w114;
this.context.w164 ^= this.context.w153;
this.context.w58 = (this.context.w88 & (this.context.w58 ^ -1));
this.context.w58 ^= this.context.w129;
// w35 is updated and then ORed, XORed and masked into w161, w65, w75, w157, w130 and w76. w161
// ends here after contributions from three blocks and is passed into w6.
this.context.w35 ^= this.context.w58;
this.context.w161 |= this.context.w35;
this.context.w161 ^= this.context.w133;
this.context.w161 &= this.context.w43;
this.context.w65 = (this.context.w65 & (this.context.w35 ^ -1));
this.context.w65 ^= this.context.w108;
this.context.w75 |= this.context.w35;
this.context.w75 ^= this.context.w97;
// w97 is reused as w19 AND NOT w35, and w108 as w19 AND NOT that, which equals w19 & w35. With w19
// = 0b1100 and w35 = 0b1010, w97 is 0b0100 and w108 is 0b1000.
this.context.w97 = (this.context.w19 & (this.context.w35 ^ -1));
this.context.w108 = (this.context.w19 & (this.context.w97 ^ -1));
this.context.w133 = (this.context.w3 | this.context.w108);
this.context.w58 = (this.context.w27 | this.context.w108);
this.context.w108 |= this.context.w27;
this.context.w108 = (this.context.w57 & this.context.w108);
this.context.w129 = (this.context.w97 & (this.context.w27 ^ -1));
this.context.w129 ^= this.context.w97;
this.context.w129 = (this.context.w57 & this.context.w129);
this.context.w157 = (this.context.w157 & (this.context.w35 ^ -1));
this.context.w157 ^= this.context.w152;
this.context.w161 ^= this.context.w157;
// w6 changes here and is combined at once with w122 and the updated w60 into w161, w157, w152,
// w153 and w88. (w6 | w122) ^ w122 equals w6 AND NOT w122.
this.context.w6 ^= this.context.w161;
this.context.w161 = (this.context.w6 | this.context.w122);
this.context.w161 ^= this.context.w122;
this.context.w157 = (this.context.w161 & this.context.w60);
this.context.w161 &= this.context.w60;
this.context.w152 = (this.context.w60 & (this.context.w6 ^ -1));
this.context.w152 = (this.context.w52 & (this.context.w152 ^ -1));
this.context.w88 = (this.context.w6 | this.context.w122);
this.context.w153 = (this.context.w88 & (this.context.w60 ^ -1));
this.context.w88 |= this.context.w60;
// w160 is rebuilt from w35, w27, w19 and w57, passed through w3 and masked by w11, which was
// updated earlier from w114.
this.context.w114 = (this.context.w35 ^ this.context.w27);
this.context.w114 = (this.context.w57 & this.context.w114);
this.context.w160 = (this.context.w35 & (this.context.w27 ^ -1));
this.context.w160 = (this.context.w19 ^ this.context.w160);
this.context.w160 = (this.context.w57 & (this.context.w160 ^ -1));
this.context.w160 = (this.context.w19 ^ this.context.w160);
this.context.w160 = (this.context.w3 | this.context.w160);
this.context.w160 ^= this.context.w129;
this.context.w160 = (this.context.w160 & (this.context.w11 ^ -1));
// w130 gets its last contribution from w35 and w59, is masked by w43 and mixed with w65, then goes
// into w135.
this.context.w130 = (this.context.w35 | this.context.w130);
this.context.w130 ^= this.context.w59;
this.context.w130 = (this.context.w43 & (this.context.w130 ^ -1));
this.context.w130 ^= this.context.w65;
this.context.w135 ^= this.context.w130;
// Each of these steps uses the new w135 as a mask. x AND NOT w135 keeps x only where w135 is
// clear, while x | w135 forces those bits to 1, so the value XORed into w134 is the complement of
// w162 wherever w135 is set. Example: w112 = 0b0011, w135 = 0b0101 and w162 = 0b0110 give 0b0111 ^
// 0b0110 = 0b0001.
this.context.w151 = (this.context.w151 & (this.context.w135 ^ -1));
this.context.w151 ^= this.context.w13;
this.context.w39 ^= this.context.w151;
this.context.w101 = (this.context.w101 & (this.context.w135 ^ -1));
this.context.w101 ^= this.context.w164;
this.context.w45 ^= this.context.w101;
this.context.w101 = (this.context.w2 & (this.context.w135 ^ -1));
this.context.w112 |= this.context.w135;
this.context.w112 ^= this.context.w162;
this.context.w134 ^= this.context.w112;
this.context.w33 |= this.context.w135;
this.context.w33 ^= this.context.w150;
// w33 also takes w43 here, the same word that gates w161, w76 and w130 above.
this.context.w33 ^= this.context.w43;
this.context.w125 = (this.context.w125 & (this.context.w135 ^ -1));
this.context.w76 |= this.context.w35;
this.context.w76 ^= this.context.w107;
this.context.w76 &= this.context.w43;
this.context.w107 = (this.context.w35 ^ this.context.w19);
this.context.w159 ^= this.context.w107;
// w150 reads w159 right after its XOR with w35 ^ w19 and before w159 is ORed with w57, so these
// two steps cannot swap.
this.context.w150 = (this.context.w159 ^ this.context.w57);
this.context.w159 |= this.context.w57;
this.context.w112 = (this.context.w35 & (this.context.w19 ^ -1));
this.context.w162 = (this.context.w112 ^ this.context.w27);
this.context.w162 ^= this.context.w57;
// w93 takes w35 AND NOT w19 and is folded into w108, whose final value combines w57, w3 and the
// w13 term built from w58.
this.context.w93 ^= this.context.w112;
this.context.w108 ^= this.context.w93;
this.context.w108 = (this.context.w108 & (this.context.w3 ^ -1));
this.context.w164 = (this.context.w112 & (this.context.w27 ^ -1));
this.context.w151 = (this.context.w112 & (this.context.w27 ^ -1));
this.context.w151 ^= this.context.w97;
this.context.w58 ^= this.context.w112;
this.context.w13 = (this.context.w57 & (this.context.w58 ^ -1));
this.context.w13 ^= this.context.w151;
this.context.w108 ^= this.context.w13;
// w58 is narrowed by w57 only after w13 has read it; w13 is then reused twice more for terms based
// on w35 AND NOT w27.
this.context.w58 = (this.context.w57 & this.context.w58);
this.context.w13 = (this.context.w35 & (this.context.w27 ^ -1));
this.context.w13 ^= this.context.w97;
this.context.w114 ^= this.context.w13;
this.context.w114 = (this.context.w114 & (this.context.w3 ^ -1));
this.context.w13 = (this.context.w35 & (this.context.w27 ^ -1));
this.context.w13 = (this.context.w57 & (this.context.w13 ^ -1));
// w151 becomes (w27 | w35) ^ w97 and w130 that value ORed with w57. These are the last writes, so
// the values left in them and in the other scratch slots are what the state holds after the call.
this.context.w151 = (this.context.w27 | this.context.w35);
this.context.w151 ^= this.context.w97;
this.context.w130 = (this.context.w151 | this.context.w57);
}

}
