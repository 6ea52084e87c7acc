/*
 * Holds plain integer data for reading styled attributes. There are 130 id arrays (RES_IDS_1 to
 * RES_IDS_130), 320 small int values from 0 to 64 that are sized as positions into such arrays
 * (RES_ID_1 to RES_ID_320), and three id arrays taken from R.styleable when the class is
 * initialised, which is the only work done. When an id array is passed to a styled-attribute
 * lookup, slot k of that array is read back with index k, so the array's order is what gives each
 * index its meaning. Nothing ties an index constant to a particular array, so each caller must
 * pair them and keep the index below that array's length.
 */
package app.resources;

/**
 * Attribute id arrays for reading styled attributes, with index constants into them.
 */
@SuppressWarnings("unused")
public final class ResourceIds {
/**
 * RES_ID_1 = 10 works only with an id array of at least 11 entries. RES_IDS_1 (29 entries) holds
 * it, and in RES_IDS_21 (11 entries) it is the last slot. With RES_IDS_5 (6 entries, slots 0 to 5)
 * it reaches past the end. The constant carries no reference to an array, so the caller alone
 * decides which array the number counts into.
 */
public static final int RES_ID_1 = 10;
public static final int RES_ID_2 = 1;
public static final int RES_ID_3 = 4;
/**
 * RES_ID_4 is 0, and so are RES_ID_15, RES_ID_18 and many later constants, so a value alone never
 * shows which array an index was written for. Index 0 is the only valid one for the single-entry
 * arrays such as RES_IDS_2, RES_IDS_22 and RES_IDS_24. No index is valid for the empty RES_IDS_4.
 */
public static final int RES_ID_4 = 0;
public static final int RES_ID_5 = 7;
public static final int RES_ID_6 = 16;
public static final int RES_ID_7 = 11;
public static final int RES_ID_8 = 2;
public static final int RES_ID_9 = 5;
public static final int RES_ID_10 = 8;
public static final int RES_ID_11 = 17;
public static final int RES_ID_12 = 12;
public static final int RES_ID_13 = 3;
public static final int RES_ID_14 = 6;
public static final int RES_ID_15 = 0;
public static final int RES_ID_16 = 9;
/**
 * RES_ID_17 = 18 needs at least 19 entries. RES_IDS_23 and RES_IDS_55 have exactly 18 (slots 0 to
 * 17), so 18 is one past their end. RES_IDS_31 (20 entries) and RES_IDS_17 (21 entries) both
 * contain slot 18.
 */
public static final int RES_ID_17 = 18;
public static final int RES_ID_18 = 0;
public static final int RES_ID_19 = 13;
public static final int RES_ID_20 = 4;
public static final int RES_ID_21 = 7;
public static final int RES_ID_22 = 10;
public static final int RES_ID_23 = 19;
public static final int RES_ID_24 = 1;
public static final int RES_ID_25 = 14;
public static final int RES_ID_26 = 5;
public static final int RES_ID_27 = 8;
public static final int RES_ID_28 = 11;
/**
 * RES_ID_29 = 20 is the last slot of RES_IDS_17 and RES_IDS_68, which have 21 entries each. It is
 * one past the end of RES_IDS_31, RES_IDS_56 and RES_IDS_58, which have 20 entries and stop at 19.
 */
public static final int RES_ID_29 = 20;
public static final int RES_ID_30 = 2;
public static final int RES_ID_31 = 15;
public static final int RES_ID_32 = 6;
public static final int RES_ID_33 = 9;
public static final int RES_ID_34 = 0;
public static final int RES_ID_35 = 12;
/**
 * RES_ID_36 = 21 reaches past RES_IDS_17 and RES_IDS_68, where 20 is the highest slot. It is the
 * last slot of RES_IDS_106, which has 22 entries.
 */
public static final int RES_ID_36 = 21;
public static final int RES_ID_37 = 3;
public static final int RES_ID_38 = 16;
public static final int RES_ID_39 = 7;
public static final int RES_ID_40 = 1;
public static final int RES_ID_41 = 13;
public static final int RES_ID_42 = 22;
public static final int RES_ID_43 = 4;
public static final int RES_ID_44 = 17;
public static final int RES_ID_45 = 8;
public static final int RES_ID_46 = 2;
public static final int RES_ID_47 = 14;
/**
 * RES_ID_48 = 23 fits only arrays of 24 or more entries. RES_IDS_81 and RES_IDS_91 each have 23
 * (last slot 22), so 23 lies past both of them. RES_IDS_117 (26 entries) holds it.
 */
public static final int RES_ID_48 = 23;
public static final int RES_ID_49 = 5;
public static final int RES_ID_50 = 18;
public static final int RES_ID_51 = 9;
public static final int RES_ID_52 = 0;
public static final int RES_ID_53 = 3;
public static final int RES_ID_54 = 15;
public static final int RES_ID_55 = 24;
public static final int RES_ID_56 = 6;
public static final int RES_ID_57 = 19;
public static final int RES_ID_58 = 10;
public static final int RES_ID_59 = 1;
public static final int RES_ID_60 = 4;
public static final int RES_ID_61 = 16;
/**
 * RES_ID_62 = 25 is the last slot of RES_IDS_117 (26 entries). RES_ID_67 = 26, a few lines below,
 * already lies past that array and needs RES_IDS_122 (30 entries) or a longer one.
 */
public static final int RES_ID_62 = 25;
public static final int RES_ID_63 = 20;
public static final int RES_ID_64 = 11;
public static final int RES_ID_65 = 5;
public static final int RES_ID_66 = 17;
public static final int RES_ID_67 = 26;
public static final int RES_ID_68 = 1;
public static final int RES_ID_69 = 21;
public static final int RES_ID_70 = 12;
public static final int RES_ID_71 = 0;
public static final int RES_ID_72 = 6;
public static final int RES_ID_73 = 18;
public static final int RES_ID_74 = 27;
public static final int RES_ID_75 = 2;
public static final int RES_ID_76 = 22;
public static final int RES_ID_77 = 13;
public static final int RES_ID_78 = 1;
public static final int RES_ID_79 = 7;
public static final int RES_ID_80 = 19;
/**
 * RES_ID_81 = 28 is the last slot of RES_IDS_1, whose 29 entries run from 0 to 28. The next value
 * up, RES_ID_88 = 29, is past that array and fits RES_IDS_122, whose 30 entries end at slot 29.
 */
public static final int RES_ID_81 = 28;
public static final int RES_ID_82 = 3;
public static final int RES_ID_83 = 23;
public static final int RES_ID_84 = 14;
public static final int RES_ID_85 = 0;
public static final int RES_ID_86 = 8;
public static final int RES_ID_87 = 20;
public static final int RES_ID_88 = 29;
public static final int RES_ID_89 = 4;
public static final int RES_ID_90 = 24;
public static final int RES_ID_91 = 15;
public static final int RES_ID_92 = 0;
public static final int RES_ID_93 = 9;
public static final int RES_ID_94 = 21;
/**
 * RES_ID_95 = 30 needs 31 entries, which rules out RES_IDS_122 (it stops at 29). From this value
 * upward only seven arrays are long enough: RES_IDS_26 (42), RES_IDS_120 (65), RES_IDS_60 (68),
 * RES_IDS_36 (91), RES_IDS_35 (110), RES_IDS_38 (112) and RES_IDS_18 (125).
 */
public static final int RES_ID_95 = 30;
public static final int RES_ID_96 = 5;
public static final int RES_ID_97 = 25;
public static final int RES_ID_98 = 16;
public static final int RES_ID_99 = 0;
public static final int RES_ID_100 = 1;
public static final int RES_ID_101 = 22;
public static final int RES_ID_102 = 31;
public static final int RES_ID_103 = 6;
public static final int RES_ID_104 = 26;
public static final int RES_ID_105 = 17;
public static final int RES_ID_106 = 1;
public static final int RES_ID_107 = 0;
public static final int RES_ID_108 = 23;
public static final int RES_ID_109 = 32;
public static final int RES_ID_110 = 7;
public static final int RES_ID_111 = 27;
public static final int RES_ID_112 = 18;
public static final int RES_ID_113 = 2;
public static final int RES_ID_114 = 0;
public static final int RES_ID_115 = 1;
public static final int RES_ID_116 = 24;
public static final int RES_ID_117 = 33;
public static final int RES_ID_118 = 8;
public static final int RES_ID_119 = 28;
public static final int RES_ID_120 = 19;
public static final int RES_ID_121 = 3;
public static final int RES_ID_122 = 1;
public static final int RES_ID_123 = 2;
public static final int RES_ID_124 = 25;
public static final int RES_ID_125 = 34;
public static final int RES_ID_126 = 29;
public static final int RES_ID_127 = 4;
public static final int RES_ID_128 = 2;
public static final int RES_ID_129 = 3;
public static final int RES_ID_130 = 35;
public static final int RES_ID_131 = 30;
public static final int RES_ID_132 = 0;
public static final int RES_ID_133 = 5;
public static final int RES_ID_134 = 4;
public static final int RES_ID_135 = 0;
public static final int RES_ID_136 = 36;
public static final int RES_ID_137 = 31;
public static final int RES_ID_138 = 1;
public static final int RES_ID_139 = 6;
public static final int RES_ID_140 = 0;
public static final int RES_ID_141 = 5;
public static final int RES_ID_142 = 1;
public static final int RES_ID_143 = 37;
public static final int RES_ID_144 = 0;
public static final int RES_ID_145 = 32;
public static final int RES_ID_146 = 7;
public static final int RES_ID_147 = 1;
public static final int RES_ID_148 = 6;
public static final int RES_ID_149 = 2;
public static final int RES_ID_150 = 38;
public static final int RES_ID_151 = 1;
public static final int RES_ID_152 = 33;
public static final int RES_ID_153 = 8;
public static final int RES_ID_154 = 2;
public static final int RES_ID_155 = 9;
public static final int RES_ID_156 = 3;
public static final int RES_ID_157 = 39;
public static final int RES_ID_158 = 2;
public static final int RES_ID_159 = 34;
public static final int RES_ID_160 = 9;
public static final int RES_ID_161 = 10;
public static final int RES_ID_162 = 4;
public static final int RES_ID_163 = 40;
public static final int RES_ID_164 = 3;
public static final int RES_ID_165 = 35;
public static final int RES_ID_166 = 10;
public static final int RES_ID_167 = 5;
/**
 * RES_ID_168 = 41 is the last slot of RES_IDS_26, which has 42 entries (0 to 41). The next larger
 * value, RES_ID_174 = 42, already needs RES_IDS_120 or one of the longer arrays.
 */
public static final int RES_ID_168 = 41;
public static final int RES_ID_169 = 4;
public static final int RES_ID_170 = 36;
public static final int RES_ID_171 = 11;
public static final int RES_ID_172 = 0;
public static final int RES_ID_173 = 6;
public static final int RES_ID_174 = 42;
public static final int RES_ID_175 = 5;
public static final int RES_ID_176 = 37;
public static final int RES_ID_177 = 12;
public static final int RES_ID_178 = 1;
public static final int RES_ID_179 = 7;
public static final int RES_ID_180 = 43;
public static final int RES_ID_181 = 6;
public static final int RES_ID_182 = 39;
public static final int RES_ID_183 = 13;
public static final int RES_ID_184 = 2;
public static final int RES_ID_185 = 0;
public static final int RES_ID_186 = 8;
public static final int RES_ID_187 = 44;
public static final int RES_ID_188 = 7;
public static final int RES_ID_189 = 40;
public static final int RES_ID_190 = 14;
public static final int RES_ID_191 = 1;
public static final int RES_ID_192 = 9;
public static final int RES_ID_193 = 45;
public static final int RES_ID_194 = 8;
public static final int RES_ID_195 = 41;
public static final int RES_ID_196 = 15;
public static final int RES_ID_197 = 2;
public static final int RES_ID_198 = 10;
public static final int RES_ID_199 = 46;
public static final int RES_ID_200 = 9;
public static final int RES_ID_201 = 16;
public static final int RES_ID_202 = 3;
public static final int RES_ID_203 = 12;
public static final int RES_ID_204 = 47;
public static final int RES_ID_205 = 10;
public static final int RES_ID_206 = 0;
public static final int RES_ID_207 = 19;
public static final int RES_ID_208 = 4;
public static final int RES_ID_209 = 14;
public static final int RES_ID_210 = 48;
public static final int RES_ID_211 = 11;
public static final int RES_ID_212 = 1;
public static final int RES_ID_213 = 20;
public static final int RES_ID_214 = 5;
public static final int RES_ID_215 = 49;
public static final int RES_ID_216 = 12;
public static final int RES_ID_217 = 2;
public static final int RES_ID_218 = 0;
public static final int RES_ID_219 = 6;
public static final int RES_ID_220 = 0;
public static final int RES_ID_221 = 50;
public static final int RES_ID_222 = 13;
public static final int RES_ID_223 = 3;
public static final int RES_ID_224 = 1;
public static final int RES_ID_225 = 0;
public static final int RES_ID_226 = 7;
public static final int RES_ID_227 = 51;
public static final int RES_ID_228 = 14;
public static final int RES_ID_229 = 4;
public static final int RES_ID_230 = 1;
public static final int RES_ID_231 = 0;
public static final int RES_ID_232 = 52;
public static final int RES_ID_233 = 0;
public static final int RES_ID_234 = 15;
public static final int RES_ID_235 = 5;
public static final int RES_ID_236 = 2;
public static final int RES_ID_237 = 1;
public static final int RES_ID_238 = 53;
public static final int RES_ID_239 = 1;
public static final int RES_ID_240 = 16;
public static final int RES_ID_241 = 6;
public static final int RES_ID_242 = 0;
public static final int RES_ID_243 = 2;
public static final int RES_ID_244 = 54;
public static final int RES_ID_245 = 2;
public static final int RES_ID_246 = 1;
public static final int RES_ID_247 = 3;
/**
 * RES_ID_248 = 57 and the larger values after it (58 to 64) need more than 57 entries. Only
 * RES_IDS_18, RES_IDS_35, RES_IDS_36, RES_IDS_38, RES_IDS_60 and RES_IDS_120 have that many, so
 * shortening any of these below 58 entries leaves these indexes with no slot to read.
 */
public static final int RES_ID_248 = 57;
public static final int RES_ID_249 = 3;
public static final int RES_ID_250 = 0;
public static final int RES_ID_251 = 3;
public static final int RES_ID_252 = 2;
public static final int RES_ID_253 = 4;
public static final int RES_ID_254 = 58;
public static final int RES_ID_255 = 4;
public static final int RES_ID_256 = 1;
public static final int RES_ID_257 = 5;
public static final int RES_ID_258 = 3;
public static final int RES_ID_259 = 5;
public static final int RES_ID_260 = 59;
public static final int RES_ID_261 = 5;
public static final int RES_ID_262 = 0;
public static final int RES_ID_263 = 2;
public static final int RES_ID_264 = 4;
public static final int RES_ID_265 = 6;
public static final int RES_ID_266 = 60;
public static final int RES_ID_267 = 6;
public static final int RES_ID_268 = 1;
public static final int RES_ID_269 = 6;
public static final int RES_ID_270 = 7;
public static final int RES_ID_271 = 61;
public static final int RES_ID_272 = 7;
public static final int RES_ID_273 = 2;
public static final int RES_ID_274 = 0;
public static final int RES_ID_275 = 7;
public static final int RES_ID_276 = 8;
public static final int RES_ID_277 = 62;
public static final int RES_ID_278 = 3;
public static final int RES_ID_279 = 1;
public static final int RES_ID_280 = 0;
public static final int RES_ID_281 = 8;
public static final int RES_ID_282 = 0;
public static final int RES_ID_283 = 9;
public static final int RES_ID_284 = 63;
public static final int RES_ID_285 = 4;
public static final int RES_ID_286 = 1;
public static final int RES_ID_287 = 9;
public static final int RES_ID_288 = 1;
public static final int RES_ID_289 = 10;
/**
 * RES_ID_290 = 64 is the largest value among the constants. It is the final slot of RES_IDS_120
 * (65 entries) and still lies inside RES_IDS_60, RES_IDS_36, RES_IDS_35, RES_IDS_38 and
 * RES_IDS_18. Every other array is shorter and has no slot 64.
 */
public static final int RES_ID_290 = 64;
public static final int RES_ID_291 = 0;
public static final int RES_ID_292 = 5;
public static final int RES_ID_293 = 0;
public static final int RES_ID_294 = 2;
public static final int RES_ID_295 = 0;
public static final int RES_ID_296 = 2;
public static final int RES_ID_297 = 11;
public static final int RES_ID_298 = 1;
public static final int RES_ID_299 = 6;
public static final int RES_ID_300 = 1;
public static final int RES_ID_301 = 0;
public static final int RES_ID_302 = 3;
public static final int RES_ID_303 = 12;
public static final int RES_ID_304 = 0;
public static final int RES_ID_305 = 7;
public static final int RES_ID_306 = 2;
public static final int RES_ID_307 = 1;
public static final int RES_ID_308 = 4;
public static final int RES_ID_309 = 13;
public static final int RES_ID_310 = 1;
public static final int RES_ID_311 = 8;
public static final int RES_ID_312 = 2;
public static final int RES_ID_313 = 5;
public static final int RES_ID_314 = 14;
public static final int RES_ID_315 = 2;
public static final int RES_ID_316 = 9;
public static final int RES_ID_317 = 0;
public static final int RES_ID_318 = 3;
public static final int RES_ID_319 = 6;
/**
 * RES_ID_320 = 15 needs 16 entries. RES_IDS_118 has exactly 16, so 15 is its last slot.
 * RES_IDS_114 has 14 entries and stops at 13.
 */
public static final int RES_ID_320 = 15;
/**
 * 29 ids, so valid indexes run from 0 to 28. Each id's position is the index its value is read
 * back with: the id in slot 0 is read with index 0, the one in slot 28 with 28. Inserting an id
 * before slot k shifts every id from k onward up by one, so every index used for those later ids
 * must move with it.
 */
public static final int[] RES_IDS_1 = new int[] {
	2130968642, 2130968649, 2130968650, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809,
	2130968810, 2130968856, 2130968876, 2130968877, 2130968904, 2130969011, 2130969018, 2130969028,
	2130969029, 2130969032, 2130969051, 2130969072, 2130969205, 2130969370, 2130969445, 2130969453,
	2130969454, 2130969626, 2130969630, 2130969729, 2130969741
};
/**
 * One id, so only index 0 reads from it. RES_IDS_40 and RES_IDS_62 hold the same id at slot 0, so
 * index 0 reads it from all three arrays.
 */
public static final int[] RES_IDS_2 = new int[] {
	16842931
};
/**
 * One id, read with index 0. The same id sits at slot 0 of RES_IDS_25, slot 9 of RES_IDS_36 and
 * slot 11 of RES_IDS_35. An index therefore belongs to one array, not to the id it happens to
 * reach there.
 */
public static final int[] RES_IDS_3 = new int[] {
	16843071
};
/**
 * Holds no ids, so no index is valid for it. A lookup with it asks for no attributes, and any read
 * by position falls outside its range, including index 0.
 */
public static final int[] RES_IDS_4 = new int[] {
};
/**
 * Six ids, indexes 0 to 5. Slots 0 and 1 hold the same ids as slots 0 and 1 of RES_IDS_1, so those
 * two indexes match in both arrays. Id 2130969011, however, is slot 3 here and slot 13 in
 * RES_IDS_1, so the arrays cannot share index values beyond slot 1.
 */
public static final int[] RES_IDS_5 = new int[] {
	2130968642, 2130968649, 2130968765, 2130969011, 2130969630, 2130969741
};
public static final int[] RES_IDS_6 = new int[] {
	2130968924, 2130969057
};
public static final int[] RES_IDS_7 = new int[] {
	16842994, 2130968702, 2130968703, 2130969194, 2130969195, 2130969360, 2130969574, 2130969584
};
/**
 * The same six ids in the same order as RES_IDS_111, so any index from 0 to 5 reads the same
 * attribute from either array. The match holds only while the two arrays are edited together.
 */
public static final int[] RES_IDS_8 = new int[] {
	16843036, 16843156, 16843157, 16843158, 16843532, 16843533
};
public static final int[] RES_IDS_9 = new int[] {
	16842960, 16843161
};
public static final int[] RES_IDS_10 = new int[] {
	16843161, 16843849, 16843850, 16843851
};
public static final int[] RES_IDS_11 = new int[] {
	16842964, 16843919, 16844096, 2130968904, 2130968925, 2130969184, 2130969185, 2130969616
};
public static final int[] RES_IDS_12 = new int[] {
	2130969610, 2130969611, 2130969613, 2130969614
};
public static final int[] RES_IDS_13 = new int[] {
	2130969178, 2130969179
};
public static final int[] RES_IDS_14 = new int[] {
	16843033, 2130969601, 2130969727, 2130969728
};
public static final int[] RES_IDS_15 = new int[] {
	16843074, 2130969723, 2130969724, 2130969725
};
public static final int[] RES_IDS_16 = new int[] {
	16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
};
/**
 * 21 ids, indexes 0 to 20. The single id 16842804 at slot 0 comes before the larger 2130968635
 * run, so the first of those is read with index 1, not 0.
 */
public static final int[] RES_IDS_17 = new int[] {
	16842804, 2130968635, 2130968636, 2130968637, 2130968638, 2130968639, 2130968888, 2130968889,
	2130968890, 2130968891, 2130968893, 2130968894, 2130968895, 2130968896, 2130968950, 2130968974,
	2130968983, 2130969096, 2130969187, 2130969673, 2130969703
};
/**
 * 125 ids, the longest array here, giving indexes 0 to 124. It holds two ids in slots 0 and 1 and
 * then 123 more, so every index constant above, up to the largest at 64, has a slot in it.
 */
public static final int[] RES_IDS_18 = new int[] {
	16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
	2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
	2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
	2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
	2130968610, 2130968613, 2130968614, 2130968615, 2130968616, 2130968634, 2130968677, 2130968695,
	2130968696, 2130968697, 2130968698, 2130968699, 2130968704, 2130968705, 2130968718, 2130968727,
	2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968786,
	2130968787, 2130968793, 2130968820, 2130968873, 2130968874, 2130968875, 2130968881, 2130968883,
	2130968898, 2130968899, 2130968901, 2130968902, 2130968903, 2130969028, 2130969049, 2130969190,
	2130969191, 2130969192, 2130969193, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
	2130969201, 2130969202, 2130969203, 2130969204, 2130969396, 2130969397, 2130969398, 2130969444,
	2130969446, 2130969461, 2130969464, 2130969465, 2130969466, 2130969546, 2130969547, 2130969548,
	2130969549, 2130969598, 2130969599, 2130969638, 2130969684, 2130969686, 2130969687, 2130969688,
	2130969690, 2130969691, 2130969692, 2130969693, 2130969697, 2130969698, 2130969779, 2130969780,
	2130969781, 2130969782, 2130969832, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849,
	2130969850, 2130969851, 2130969852, 2130969853, 2130969854
};
public static final int[] RES_IDS_19 = new int[] {
	2130968643, 2130968653, 2130968655, 2130969030, 2130969257, 2130969375, 2130969831
};
public static final int[] RES_IDS_20 = new int[] {
	16843065, 2130969016, 2130969052, 2130969300, 2130969564, 2130969566, 2130969791, 2130969794,
	2130969796
};
public static final int[] RES_IDS_21 = new int[] {
	2130968651, 2130968904, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130969019,
	2130969387, 2130969389, 2130969390
};
public static final int[] RES_IDS_22 = new int[] {
	2130969067
};
public static final int[] RES_IDS_23 = new int[] {
	16843039, 16843840, 2130968651, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668,
	2130968670, 2130968671, 2130968672, 2130968991, 2130969387, 2130969389, 2130969390, 2130969393,
	2130969559, 2130969562
};
public static final int[] RES_IDS_24 = new int[] {
	2130968620
};
public static final int[] RES_IDS_25 = new int[] {
	16843071, 16843072, 2130968708, 2130968709, 2130968710, 2130968712, 2130968713, 2130968714,
	2130968811, 2130968812, 2130968814, 2130968815, 2130968817
};
public static final int[] RES_IDS_26 = new int[] {
	16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968721, 2130968722,
	2130968725, 2130968726, 2130968728, 2130968729, 2130968730, 2130968732, 2130968733, 2130968734,
	2130968735, 2130968736, 2130968737, 2130968738, 2130968743, 2130968744, 2130968745, 2130968747,
	2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968916,
	2130969017, 2130969033, 2130969037, 2130969478, 2130969559, 2130969562, 2130969571, 2130969699,
	2130969705
};
public static final int[] RES_IDS_27 = new int[] {
	2130968720, 2130968739, 2130968740, 2130968741, 2130969550, 2130969585, 2130969586
};
public static final int[] RES_IDS_28 = new int[] {
	2130969053, 2130969055, 2130969056
};
public static final int[] RES_IDS_29 = new int[] {
	2130968754, 2130968757
};
public static final int[] RES_IDS_30 = new int[] {
	2130968755, 2130969249, 2130969551
};
public static final int[] RES_IDS_31 = new int[] {
	2130968769, 2130968770, 2130968818, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931,
	2130968932, 2130968933, 2130968936, 2130968985, 2130969261, 2130969535, 2130969537, 2130969617,
	2130969729, 2130969731, 2130969732, 2130969778
};
public static final int[] RES_IDS_32 = new int[] {
	2130969106, 2130969107
};
public static final int[] RES_IDS_33 = new int[] {
	16843173, 16843551, 2130968621
};
public static final int[] RES_IDS_34 = new int[] {
	16843015, 2130968700, 2130968706, 2130968707
};
/**
 * 110 ids, indexes 0 to 109. Many of its ids also appear in RES_IDS_38, but at different
 * positions. RES_IDS_38 puts two extra ids after slot 12, so 16843551 is slot 13 here and slot 15
 * there, and an index taken from one array reads a different id from the other.
 */
public static final int[] RES_IDS_35 = new int[] {
	16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
	16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
	16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968658,
	2130968659, 2130968660, 2130968717, 2130968800, 2130968801, 2130968887, 2130968954, 2130968955,
	2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963,
	2130968964, 2130968965, 2130968966, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972,
	2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118,
	2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126,
	2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134,
	2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142,
	2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150,
	2130969151, 2130969152, 2130969154, 2130969155, 2130969159, 2130969160, 2130969161, 2130969162,
	2130969163, 2130969164, 2130969332, 2130969333, 2130969404, 2130969434, 2130969800, 2130969802,
	2130969833
};
/**
 * 91 ids, indexes 0 to 90. Its first nine slots differ from RES_IDS_35, so slot 9 here holds
 * 16843071, which is slot 11 there.
 */
public static final int[] RES_IDS_36 = new int[] {
	16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
	16843071, 16843072, 16843699, 16843700, 16843840, 2130968658, 2130968659, 2130968660, 2130968717,
	2130968797, 2130968800, 2130968801, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958,
	2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966,
	2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130969098, 2130969111, 2130969112,
	2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
	2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128,
	2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
	2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144,
	2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
	2130969154, 2130969155, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164,
	2130969173
};
public static final int[] RES_IDS_37 = new int[] {
	2130968803, 2130969438
};
/**
 * 112 ids, indexes 0 to 111. Id 2130968871 is slot 36 here and appears in neither RES_IDS_35 nor
 * RES_IDS_36. Every entry from slot 36 onward therefore sits at least one position later than its
 * counterpart in RES_IDS_35.
 */
public static final int[] RES_IDS_38 = new int[] {
	16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
	16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
	16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
	2130968624, 2130968658, 2130968659, 2130968660, 2130968717, 2130968800, 2130968801, 2130968871,
	2130968887, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960,
	2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968968, 2130968969,
	2130968970, 2130968971, 2130968972, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115,
	2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
	2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131,
	2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139,
	2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147,
	2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969154, 2130969155, 2130969159,
	2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969332, 2130969333, 2130969404,
	2130969434, 2130969800, 2130969802
};
public static final int[] RES_IDS_39 = new int[] {
	2130969092, 2130969615
};
public static final int[] RES_IDS_40 = new int[] {
	16842931, 2130969103, 2130969104, 2130969105, 2130969153, 2130969166, 2130969167
};
public static final int[] RES_IDS_41 = new int[] {
	2130968633, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968857,
	2130968858
};
public static final int[] RES_IDS_42 = new int[] {
	2130968631, 2130968632, 2130968656, 2130968772, 2130968892, 2130968990, 2130969597, 2130969711
};
public static final int[] RES_IDS_43 = new int[] {
	2130968768, 2130968904, 2130968934, 2130969017, 2130969571, 2130969582
};
public static final int[] RES_IDS_44 = new int[] {
	2130968662, 2130968663
};
public static final int[] RES_IDS_45 = new int[] {
	16842766, 2130968651, 2130968652, 2130968674, 2130968904, 2130968916, 2130968942, 2130968943,
	2130969017, 2130969031, 2130969259, 2130969451, 2130969478, 2130969559, 2130969562, 2130969571,
	2130969825
};
public static final int[] RES_IDS_46 = new int[] {
	2130968662
};
public static final int[] RES_IDS_47 = new int[] {
	16842927, 16842948, 2130968864, 2130969081, 2130969099, 2130969188, 2130969844
};
public static final int[] RES_IDS_48 = new int[] {
	2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981
};
public static final int[] RES_IDS_49 = new int[] {
	16844082, 16844083, 16844095, 16844143, 16844144, 2130968973, 2130968982, 2130968983, 2130968984,
	2130969807
};
public static final int[] RES_IDS_50 = new int[] {
	16843017, 16843264, 2130968986
};
public static final int[] RES_IDS_51 = new int[] {
	16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
	16844049, 16844050, 16844051
};
public static final int[] RES_IDS_52 = new int[] {
	16843173, 16844052
};
public static final int[] RES_IDS_53 = new int[] {
	2130968623, 2130968693, 2130968819, 2130968847, 2130969385, 2130969479, 2130969480, 2130969534,
	2130969835
};
public static final int[] RES_IDS_54 = new int[] {
	2130969387, 2130969389, 2130969390, 2130969393
};
public static final int[] RES_IDS_55 = new int[] {
	16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
	16843560, 16843770, 16843840, 2130968849, 2130968988, 2130969332, 2130969334, 2130969800, 2130969802
};
public static final int[] RES_IDS_56 = new int[] {
	16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
	16843840, 2130968849, 2130968988, 2130969332, 2130969334, 2130969800, 2130969802, 2130969837,
	2130969838, 2130969839, 2130969840
};
public static final int[] RES_IDS_57 = new int[] {
	2130968849, 2130968887, 2130968988, 2130969090, 2130969334, 2130969404, 2130969406, 2130969407,
	2130969408, 2130969409, 2130969587, 2130969800
};
public static final int[] RES_IDS_58 = new int[] {
	16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
	16843840, 2130968849, 2130968988, 2130969332, 2130969334, 2130969800, 2130969802, 2130969836,
	2130969837, 2130969838, 2130969839
};
public static final int[] RES_IDS_59 = new int[] {
	2130968988, 2130969334, 2130969335, 2130969336, 2130969377, 2130969379, 2130969380, 2130969804,
	2130969805, 2130969806
};
/**
 * 68 ids, indexes 0 to 67. The highest constant value, 64, still fits with three slots to spare,
 * so removing four entries would push slot 64 out.
 */
public static final int[] RES_IDS_60 = new int[] {
	16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
	2130968658, 2130968659, 2130968660, 2130968717, 2130968800, 2130968801, 2130969111, 2130969112,
	2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
	2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128,
	2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
	2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969143, 2130969144, 2130969145,
	2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969154,
	2130969155, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969258,
	2130969263, 2130969299, 2130969303
};
public static final int[] RES_IDS_61 = new int[] {
	16842927, 16842948, 16843046, 16843047, 16843048, 2130968877, 2130968882, 2130969296, 2130969570
};
public static final int[] RES_IDS_62 = new int[] {
	16842931, 16842996, 16842997, 16843137
};
public static final int[] RES_IDS_63 = new int[] {
	2130969050, 2130969054
};
public static final int[] RES_IDS_64 = new int[] {
	16843436, 16843437
};
public static final int[] RES_IDS_65 = new int[] {
	2130968644, 2130968645, 2130968646, 2130968647
};
public static final int[] RES_IDS_66 = new int[] {
	2130969226, 2130969227, 2130969228, 2130969229, 2130969230
};
public static final int[] RES_IDS_67 = new int[] {
	16843296
};
public static final int[] RES_IDS_68 = new int[] {
	16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968651, 2130968652, 2130968828,
	2130968904, 2130969032, 2130969034, 2130969035, 2130969036, 2130969038, 2130969039, 2130969478,
	2130969559, 2130969562, 2130969618, 2130969623
};
public static final int[] RES_IDS_69 = new int[] {
	2130968719, 2130969550, 2130969586
};
public static final int[] RES_IDS_70 = new int[] {
	16843277, 2130968859, 2130968860, 2130968861, 2130968862, 2130969374, 2130969463, 2130969855,
	2130969856, 2130969857
};
public static final int[] RES_IDS_71 = new int[] {
	16843191, 16843192, 16843193, 16843194, 2130969065, 2130969074, 2130969075, 2130969082,
	2130969083, 2130969087
};
public static final int[] RES_IDS_72 = new int[] {
	16843237, 2130968711, 2130968721, 2130968723, 2130968724, 2130968725, 2130969478, 2130969559,
	2130969562, 2130969612, 2130969618, 2130969623
};
/**
 * Holds the same two ids in the same order as RES_IDS_74, so index 0 and index 1 read the same
 * attributes from either array.
 */
public static final int[] RES_IDS_73 = new int[] {
	2130968706, 2130969827
};
public static final int[] RES_IDS_74 = new int[] {
	2130968706, 2130969827
};
public static final int[] RES_IDS_75 = new int[] {
	2130969559, 2130969562
};
public static final int[] RES_IDS_76 = new int[] {
	16843958, 16844159, 2130969187
};
public static final int[] RES_IDS_77 = new int[] {
	16842804, 16844159, 2130969187
};
public static final int[] RES_IDS_78 = new int[] {
	2130968756, 2130969091
};
public static final int[] RES_IDS_79 = new int[] {
	2130969369, 2130969627, 2130969730
};
public static final int[] RES_IDS_80 = new int[] {
	16842766, 16842960, 16843156, 16843230, 16843231, 16843232
};
public static final int[] RES_IDS_81 = new int[] {
	16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
	16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968609, 2130968622, 2130968804,
	2130969038, 2130969039, 2130969376, 2130969565, 2130969784
};
public static final int[] RES_IDS_82 = new int[] {
	16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969450, 2130969624
};
public static final int[] RES_IDS_83 = new int[] {
	2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311
};
public static final int[] RES_IDS_84 = new int[] {
	2130968624, 2130968887, 2130969331, 2130969333, 2130969404, 2130969800
};
public static final int[] RES_IDS_85 = new int[] {
	2130969378, 2130969381
};
public static final int[] RES_IDS_86 = new int[] {
	2130968627, 2130968848, 2130969098, 2130969317, 2130969332, 2130969572
};
public static final int[] RES_IDS_87 = new int[] {
	2130968865, 2130969100
};
public static final int[] RES_IDS_88 = new int[] {
	2130969669, 2130969670, 2130969671
};
public static final int[] RES_IDS_89 = new int[] {
	2130968651, 2130968904, 2130969064, 2130969069, 2130969070, 2130969073, 2130969085, 2130969086,
	2130969087, 2130969095, 2130969297
};
public static final int[] RES_IDS_90 = new int[] {
	2130969009, 2130969298
};
public static final int[] RES_IDS_91 = new int[] {
	16842964, 16842973, 16843039, 2130968904, 2130969009, 2130969064, 2130969066, 2130969068,
	2130969069, 2130969070, 2130969071, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078,
	2130969079, 2130969080, 2130969084, 2130969087, 2130969297, 2130969559, 2130969562
};
public static final int[] RES_IDS_92 = new int[] {
	2130968753, 2130969668
};
public static final int[] RES_IDS_93 = new int[] {
	2130968884, 2130968885, 2130968886, 2130969186, 2130969254, 2130969262, 2130969337, 2130969373,
	2130969382, 2130969786, 2130969787, 2130969788
};
public static final int[] RES_IDS_94 = new int[] {
	16843126, 16843465, 2130969384
};
public static final int[] RES_IDS_95 = new int[] {
	2130969609
};
public static final int[] RES_IDS_96 = new int[] {
	16842972, 16843551, 2130969142, 2130969332, 2130969833
};
public static final int[] RES_IDS_97 = new int[] {
	2130969249
};
public static final int[] RES_IDS_98 = new int[] {
	2130969301, 2130969830
};
public static final int[] RES_IDS_99 = new int[] {
	2130969386, 2130969392
};
public static final int[] RES_IDS_100 = new int[] {
	16842948, 16842987, 16842993, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948,
	2130969101, 2130969474, 2130969595, 2130969602
};
public static final int[] RES_IDS_101 = new int[] {
	2130969058
};
public static final int[] RES_IDS_102 = new int[] {
	2130968669
};
public static final int[] RES_IDS_103 = new int[] {
	16842970, 16843039, 16843296, 16843364, 2130968758, 2130968796, 2130968866, 2130968992,
	2130969040, 2130969097, 2130969458, 2130969459, 2130969544, 2130969545, 2130969625, 2130969634,
	2130969834
};
public static final int[] RES_IDS_104 = new int[] {
	2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968829, 2130968830, 2130968831,
	2130968832, 2130968833
};
public static final int[] RES_IDS_105 = new int[] {
	2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130969559,
	2130969562, 2130969618, 2130969623
};
public static final int[] RES_IDS_106 = new int[] {
	16842766, 16842788, 16843078, 16843486, 16843487, 2130969004, 2130969005, 2130969093, 2130969094,
	2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969720, 2130969721, 2130969722,
	2130969726, 2130969791, 2130969792, 2130969793, 2130969795
};
public static final int[] RES_IDS_107 = new int[] {
	2130969589, 2130969590, 2130969591
};
public static final int[] RES_IDS_108 = new int[] {
	16843039, 2130968608, 2130968625, 2130968648, 2130968651, 2130968652, 2130968904, 2130969255
};
public static final int[] RES_IDS_109 = new int[] {
	16842930, 16843126, 16843131, 16843362, 2130969445
};
public static final int[] RES_IDS_110 = new int[] {
	16842960, 2130968802
};
public static final int[] RES_IDS_111 = new int[] {
	16843036, 16843156, 16843157, 16843158, 16843532, 16843533
};
/**
 * One id, read with index 0. The same id is slot 1 of RES_IDS_9 and slot 0 of RES_IDS_10, so the
 * index that reaches it depends on which of these arrays is passed.
 */
public static final int[] RES_IDS_112 = new int[] {
	16843161
};
public static final int[] RES_IDS_113 = new int[] {
	2130968867
};
public static final int[] RES_IDS_114 = new int[] {
	16843044, 16843045, 16843074, 2130969573, 2130969600, 2130969636, 2130969637, 2130969639,
	2130969717, 2130969718, 2130969719, 2130969790, 2130969797, 2130969798
};
public static final int[] RES_IDS_115 = new int[] {
	2130969827
};
public static final int[] RES_IDS_116 = new int[] {
	16842754, 16842994, 16843087
};
/**
 * 26 ids, indexes 0 to 25. RES_ID_62 = 25 is the last value that has a slot here; 26 and above lie
 * past the end.
 */
public static final int[] RES_IDS_117 = new int[] {
	2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648,
	2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656,
	2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969665,
	2130969666, 2130969667
};
public static final int[] RES_IDS_118 = new int[] {
	16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
	16843108, 16843692, 16844165, 2130968974, 2130968983, 2130969673, 2130969703
};
public static final int[] RES_IDS_119 = new int[] {
	2130969701
};
/**
 * 65 ids, indexes 0 to 64, so its last slot equals the largest constant value. The final modifier
 * fixes only the field, not the elements, and every reader shares this one array. The positions
 * the indexes rely on therefore hold only while no code writes into it.
 */
public static final int[] RES_IDS_120 = new int[] {
	16842766, 16842906, 16843039, 16843071, 16843088, 2130968682, 2130968683, 2130968684, 2130968685,
	2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968841,
	2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968908, 2130968909, 2130968910,
	2130968911, 2130968912, 2130968913, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921,
	2130968922, 2130968923, 2130968926, 2130969012, 2130969013, 2130969014, 2130969015, 2130969023,
	2130969024, 2130969025, 2130969026, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403,
	2130969435, 2130969436, 2130969437, 2130969447, 2130969448, 2130969449, 2130969559, 2130969562,
	2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969631, 2130969632, 2130969633
};
public static final int[] RES_IDS_121 = new int[] {
	16842804, 2130968914, 2130968915
};
/**
 * 30 ids, indexes 0 to 29. It is the longest array that stays under 31 entries, which is why index
 * 30 needs one of the seven larger arrays instead.
 */
public static final int[] RES_IDS_122 = new int[] {
	16842927, 16843072, 2130968701, 2130968766, 2130968767, 2130968805, 2130968806, 2130968807,
	2130968808, 2130968809, 2130968810, 2130969205, 2130969206, 2130969256, 2130969297, 2130969367,
	2130969368, 2130969445, 2130969626, 2130969628, 2130969629, 2130969729, 2130969733, 2130969734,
	2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740
};
public static final int[] RES_IDS_123 = new int[] {
	16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968651
};
public static final int[] RES_IDS_124 = new int[] {
	16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
	16843770, 16843840
};
public static final int[] RES_IDS_125 = new int[] {
	16842960, 2130968640, 2130968798, 2130968799, 2130968900, 2130969100, 2130969329, 2130969404,
	2130969603, 2130969799, 2130969801
};
public static final int[] RES_IDS_126 = new int[] {
	2130968802, 2130969468, 2130969469, 2130969470, 2130969471
};
public static final int[] RES_IDS_127 = new int[] {
	16842752, 16842970, 2130969388, 2130969391, 2130969709
};
public static final int[] RES_IDS_128 = new int[] {
	16842964, 2130968651, 2130968652
};
public static final int[] RES_IDS_129 = new int[] {
	16842948
};
/**
 * Three ids, indexes 0 to 2. This is the last numbered array; any index of 3 or more reaches past
 * it.
 */
public static final int[] RES_IDS_130 = new int[] {
	16842960, 16842994, 16842995
};
/**
 * The app's own styleables (res/values/widgets_attrs.xml, attr ids pinned in public.xml).
 */
public static final int[] shapeBackgroundAttrs = com.beieryouxi.zqshouyou.R.styleable.ShapeBackground;
/**
 * Like the field above it, this reads its array from R.styleable during class initialisation. The
 * assignment copies the reference, so this field and R.styleable name the same array object, and
 * any change to its elements is seen through both. No RES_ID constant here is tied to these three
 * arrays.
 */
public static final int[] limitHeightLinearLayoutAttrs = com.beieryouxi.zqshouyou.R.styleable.LimitHeightLinearLayout;
/**
 * Reading this and the other two R.styleable fields runs when ResourceIds is first initialised, so
 * the R.styleable class is loaded and initialised at that point. These three fields are assigned
 * in the order they appear.
 */
public static final int[] controllableViewPagerAttrs = com.beieryouxi.zqshouyou.R.styleable.ControllableViewPager;
}
