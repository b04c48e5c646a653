/*
 * Holds a large set of long fields and nothing else: only the default constructor, no methods and
 * no synchronization. The fields are package-visible, so code in this package reads and writes
 * them directly, and each starts at zero as Java longs do. One instance carries values from step
 * to step, so the order in which steps run over it decides what each one reads. Two threads
 * sharing one instance would interleave their writes.
 */
package unnamed;

/**
 * The words that the bit-slice steps read and write.
 */
final class CipherState {
	long A, B, C, D, E, F, G, H, I, J, K, L;
	long M, N, O, P, Q, R, S, T, U, V, W, X;
	long Y, Z, a, aA, aB, aC, aD, aE, aF, aG, aH, aI;
	long aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU;
	long aV, aW, aX, aY, aZ, aa, ab, ac, ad, ae, af, ag;
	long ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as;
	long at, au, av, aw, ax, ay, az, b, bA, bB, bC, bD;
	long bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP;
	long bQ, bR, bS, bT, bU, bV, bW, bX, bY, bZ, ba, bb;
	long bc, bd, be, bf, bg, bh, bi, bj, bk, bl, bm, bn;
	long bo, bp, bq, br, bs, bt, bu, bv, bw, bx, by, bz;
	long c, cA, cB, cC, cD, cE, cF, ca, cb, cc, cd, ce;
	long cf, cg, ch, ci, cj, ck, cl, cm, cp, cq, cr, cs;
	long ct, cu, cv, cw, cx, cy, cz, d, e, f, g, h;
	long i, j, k, l, m, n, o, p, q, r, reg01, reg02;
	long reg03, reg04, reg05, reg06, reg07, reg08, reg09, reg10, reg100, reg101, reg102, reg103;
	long reg104, reg105, reg106, reg107, reg108, reg109, reg11, reg110, reg111, reg112, reg113, reg114;
	long reg115, reg116, reg117, reg118, reg119, reg12, reg120, reg121, reg122, reg123, reg124, reg125;
	long reg126, reg127, reg128, reg129, reg13, reg130, reg131, reg132, reg133, reg134, reg135, reg136;
	long reg137, reg138, reg139, reg14, reg140, reg141, reg142, reg143, reg144, reg145, reg146, reg147;
	long reg148, reg149, reg15, reg150, reg151, reg152, reg153, reg154, reg155, reg156, reg157, reg158;
	long reg159, reg16, reg160, reg17, reg18, reg19, reg20, reg21, reg22, reg23, reg24, reg25;
	long reg26, reg27, reg28, reg29, reg30, reg31, reg32, reg33, reg34, reg35, reg36, reg37;
	long reg38, reg39, reg40, reg41, reg42, reg43, reg44, reg45, reg46, reg47, reg48, reg49;
	long reg50, reg51, reg52, reg53, reg54, reg55, reg56, reg57, reg58, reg59, reg60, reg61;
	long reg62, reg63, reg64, reg65, reg66, reg67, reg68, reg69, reg70, reg71, reg72, reg73;
	long reg74, reg75, reg76, reg77, reg78, reg79, reg80, reg81, reg82, reg83, reg84, reg85;
	long reg86, reg87, reg88, reg89, reg90, reg91, reg92, reg93, reg94, reg95, reg96, reg97;
	long reg98, reg99, s, t, u, v, w, w0, w1, w10, w100, w101;
	long w102, w103, w104, w105, w106, w107, w108, w11, w110, w111, w112, w113;
	long w114, w115, w116, w117, w118, w119, w120, w121, w122, w123, w124, w125;
	long w126, w127, w128, w129, w13, w130, w131, w132, w133, w134, w135, w136;
	long w137, w138, w139, w14, w140, w141, w142, w143, w144, w145, w146, w147;
	long w149, w15, w150, w151, w152, w153, w154, w155, w157, w158, w159, w16;
	long w160, w161, w162, w163, w164, w17, w18, w19, w2, w20, w21, w22;
	long w23, w24, w25, w26, w27, w28, w29, w3, w31, w32, w33, w34;
	long w35, w36, w37, w38, w39, w4, w40, w41, w42, w44, w45, w47;
	long w48, w49, w5, w50, w52, w53, w54, w56, w57, w58, w59, w6;
	long w60, w61, w62, w63, w64, w65, w66, w67, w68, w69, w7, w70;
	long w71, w72, w73, w74, w75, w76, w77, w78, w79, w8, w80, w81;
	long w82, w84, w85, w86, w87, w88, w89, w9, w91, w92, w93, w94;
	long w95, w96, w97, w98, w99, wA, wB, wD, wE, wF, wG, wH;
	long wI, wJ, wK, wL, wM, wN, wO, wP, wQ, wR, wS, wT;
	long wU, wV, wW, wY, wZ, wa, waA, waB, waC, waD, waE, waF;
	long waH, waI, waJ, waK, waL, waM, waN, waO, waP, waQ, waR, waS;
	long waT, waU, waV, waW, waX, waY, waZ, waa, wab, wac, wad, wae;
	long waf, wag, wah, wai, waj, wak, wal, wam, wan, wao, wap, waq;
	long war, was, wat, wau, wav, waw, wax, way, waz, wb, wbA, wbB;
	long wbC, wbD, wbE, wbG, wbH, wbI, wbJ, wbK, wbL, wbM, wbN, wbO;
	long wbP, wbQ, wbR, wbS, wbT, wbU, wbV, wbW, wbX, wbY, wbZ, wba;
	long wbb, wbc, wbd, wbe, wbf, wbg, wbh, wbi, wbj, wbk, wbl, wbm;
	long wbn, wbo, wbp, wbq, wbr, wbs, wbu, wbv, wbw, wbx, wby, wbz;
	long wc, wcA, wcB, wcC, wcD, wcE, wcF, wcG, wca, wcb, wcc, wcd;
	long wce, wcf, wcg, wch, wci, wcj, wck, wcl, wcm, wcn, wco, wcp;
	long wcq, wcr, wcs, wct, wcu, wcv, wcw, wcx, wcy, wcz, wd, we;
	long wg, wh, wi, wj, wk, wl, wm, wn, wo, wp, wq, wr;
	long ws, wt, wv, ww, wx, wy, wz, x, y, z;
}
