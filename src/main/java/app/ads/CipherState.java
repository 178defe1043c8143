/*
 * Plain mutable holder of about five hundred int fields, with no methods and no declared
 * constructor. Every field starts at zero when an instance is made. The class and its fields are
 * package-private, so only code in app.ads reads and writes them, and it does so directly.
 */
package app.ads;

/** The words the cipher rounds read and rewrite. */
final class CipherState {
    /**
     * No field is final or volatile, so this class gives no visibility guarantee when one instance
     * is used from several threads.
     */
    int A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P;
    int Q, R, S, T, U, V, W, X, Y, Z, a, aA, aB, aC, aD, aE;
    int aF, aG, aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU;
    int aV, aW, aX, aY, aZ, aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak;
    int al, am, an, ao, ap, aq, ar, as, at, au, av, aw, ax, ay, az, b;
    int bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP;
    int bQ, bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd, be, bf;
    int bg, bh, bi, bj, bk, bl, bm, bn, bo, bp, bq, br, bs, bt, bu, bv;
    int bw, bx, by, bz, c, ca, cb, cc, cd, ce, cf, cg, ch, ci, d, e;
    int f, g, h, i, j, k, l, m, n, o, p, q, r, reg1, reg10, reg100;
    /**
     * The reg fields are declared in string order, not numeric order, so reg10 follows reg1 and
     * reg100 follows reg10; together they run from reg1 through reg182 with none missing.
     */
    int reg101, reg102, reg103, reg104, reg105, reg106, reg107, reg108, reg109, reg11, reg110, reg111, reg112, reg113, reg114, reg115;
    int reg116, reg117, reg118, reg119, reg12, reg120, reg121, reg122, reg123, reg124, reg125, reg126, reg127, reg128, reg129, reg13;
    int reg130, reg131, reg132, reg133, reg134, reg135, reg136, reg137, reg138, reg139, reg14, reg140, reg141, reg142, reg143, reg144;
    int reg145, reg146, reg147, reg148, reg149, reg15, reg150, reg151, reg152, reg153, reg154, reg155, reg156, reg157, reg158, reg159;
    int reg16, reg160, reg161, reg162, reg163, reg164, reg165, reg166, reg167, reg168, reg169, reg17, reg170, reg171, reg172, reg173;
    int reg174, reg175, reg176, reg177, reg178, reg179, reg18, reg180, reg181, reg182, reg19, reg2, reg20, reg21, reg22, reg23;
    int reg24, reg25, reg26, reg27, reg28, reg29, reg3, reg30, reg31, reg32, reg33, reg34, reg35, reg36, reg37, reg38;
    int reg39, reg4, reg40, reg41, reg42, reg43, reg44, reg45, reg46, reg47, reg48, reg49, reg5, reg50, reg51, reg52;
    int reg53, reg54, reg55, reg56, reg57, reg58, reg59, reg6, reg60, reg61, reg62, reg63, reg64, reg65, reg66, reg67;
    int reg68, reg69, reg7, reg70, reg71, reg72, reg73, reg74, reg75, reg76, reg77, reg78, reg79, reg8, reg80, reg81;
    int reg82, reg83, reg84, reg85, reg86, reg87, reg88, reg89, reg9, reg90, reg91, reg92, reg93, reg94, reg95, reg96;
    /**
     * Unlike reg, the w series skips numbers, for example w117, w148 and w156 are not declared, so
     * code that walks these names cannot assume an unbroken run.
     */
    int reg97, reg98, reg99, s, t, u, v, w, w0, w1, w10, w100, w101, w102, w103, w104;
    int w105, w106, w107, w108, w11, w110, w111, w112, w113, w114, w115, w116, w118, w119, w12, w120;
    int w121, w122, w123, w124, w125, w126, w127, w128, w129, w13, w130, w131, w132, w133, w134, w135;
    int w136, w137, w138, w139, w14, w140, w141, w142, w143, w144, w145, w146, w147, w149, w15, w150;
    int w151, w152, w153, w154, w155, w157, w158, w159, w16, w160, w161, w162, w163, w164, w17, w18;
    int w19, w2, w20, w22, w23, w25, w26, w27, w28, w29, w3, w30, w31, w32, w33, w34;
    int w35, w36, w37, w38, w39, w4, w40, w41, w43, w45, w46, w47, w48, w49, w5, w50;
    int w51, w52, w53, w54, w55, w56, w57, w58, w59, w6, w60, w61, w62, w63, w64, w65;
    int w66, w67, w68, w69, w7, w70, w71, w72, w73, w74, w75, w76, w77, w78, w79, w8;
    int w80, w81, w82, w85, w86, w87, w88, w89, w9, w91, w92, w93, w94, w95, w96, w97;
    int w98, w99, x, y, z;
}
