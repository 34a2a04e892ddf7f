/*
 * Assigns letter-named constants to the contiguous range 0..416: lowercase bases take 0..25,
 * uppercase bases 26..51, and a suffix _k adds 52 × (k + 1). With 417 such constants, every value
 * in that range appears exactly once. A second block copies data-binding variable ids from the
 * generated BR class under this holder's own names, and two of those pairs share an id.
 */
package app.res;

/**
 * Integer index constants; each group steps by 52 from its base value.
 */
public abstract class IndexConstants {
    /**
     * Uppercase bases follow the lowercase 0..25, so A starts at 26; INDEX_A_2 = 26 + 52 × 3 =
     * 182.
     */
    public static final int INDEX_A = 26;
    public static final int INDEX_A_0 = 78;
    public static final int INDEX_A_1 = 130;
    public static final int INDEX_A_2 = 182;
    public static final int INDEX_A_3 = 234;
    public static final int INDEX_A_4 = 286;
    public static final int INDEX_A_5 = 338;
    public static final int INDEX_A_6 = 390;
    /**
     * B sits one above A at every step: INDEX_B_4 = 27 + 52 × 5 = 287, one above INDEX_A_4.
     */
    public static final int INDEX_B = 27;
    public static final int INDEX_B_0 = 79;
    public static final int INDEX_B_1 = 131;
    public static final int INDEX_B_2 = 183;
    public static final int INDEX_B_3 = 235;
    public static final int INDEX_B_4 = 287;
    public static final int INDEX_B_5 = 339;
    public static final int INDEX_B_6 = 391;
    /**
     * C group, base 28: INDEX_C_0 = 28 + 52 = 80 and INDEX_C_6 = 28 + 364 = 392.
     */
    public static final int INDEX_C = 28;
    public static final int INDEX_C_0 = 80;
    public static final int INDEX_C_1 = 132;
    public static final int INDEX_C_2 = 184;
    public static final int INDEX_C_3 = 236;
    public static final int INDEX_C_4 = 288;
    public static final int INDEX_C_5 = 340;
    public static final int INDEX_C_6 = 392;
    /**
     * D group, base 29: INDEX_D_3 = 29 + 52 × 4 = 237.
     */
    public static final int INDEX_D = 29;
    public static final int INDEX_D_0 = 81;
    public static final int INDEX_D_1 = 133;
    public static final int INDEX_D_2 = 185;
    public static final int INDEX_D_3 = 237;
    public static final int INDEX_D_4 = 289;
    public static final int INDEX_D_5 = 341;
    public static final int INDEX_D_6 = 393;
    /**
     * E group, base 30: INDEX_E_5 = 30 + 52 × 6 = 342.
     */
    public static final int INDEX_E = 30;
    public static final int INDEX_E_0 = 82;
    public static final int INDEX_E_1 = 134;
    public static final int INDEX_E_2 = 186;
    public static final int INDEX_E_3 = 238;
    public static final int INDEX_E_4 = 290;
    public static final int INDEX_E_5 = 342;
    public static final int INDEX_E_6 = 394;
    /**
     * F group, base 31: INDEX_F_1 = 31 + 104 = 135.
     */
    public static final int INDEX_F = 31;
    public static final int INDEX_F_0 = 83;
    public static final int INDEX_F_1 = 135;
    public static final int INDEX_F_2 = 187;
    public static final int INDEX_F_3 = 239;
    public static final int INDEX_F_4 = 291;
    public static final int INDEX_F_5 = 343;
    public static final int INDEX_F_6 = 395;
    /**
     * G group, base 32: INDEX_G_6 = 32 + 364 = 396.
     */
    public static final int INDEX_G = 32;
    public static final int INDEX_G_0 = 84;
    public static final int INDEX_G_1 = 136;
    public static final int INDEX_G_2 = 188;
    public static final int INDEX_G_3 = 240;
    public static final int INDEX_G_4 = 292;
    public static final int INDEX_G_5 = 344;
    public static final int INDEX_G_6 = 396;
    /**
     * H group, base 33: INDEX_H_2 = 33 + 156 = 189.
     */
    public static final int INDEX_H = 33;
    public static final int INDEX_H_0 = 85;
    public static final int INDEX_H_1 = 137;
    public static final int INDEX_H_2 = 189;
    public static final int INDEX_H_3 = 241;
    public static final int INDEX_H_4 = 293;
    public static final int INDEX_H_5 = 345;
    public static final int INDEX_H_6 = 397;
    public static final int INDEX_I = 34;
    public static final int INDEX_I_0 = 86;
    public static final int INDEX_I_1 = 138;
    public static final int INDEX_I_2 = 190;
    public static final int INDEX_I_3 = 242;
    public static final int INDEX_I_4 = 294;
    public static final int INDEX_I_5 = 346;
    public static final int INDEX_I_6 = 398;
    /**
     * J group, base 35: INDEX_J_0 = 35 + 52 = 87.
     */
    public static final int INDEX_J = 35;
    public static final int INDEX_J_0 = 87;
    public static final int INDEX_J_1 = 139;
    public static final int INDEX_J_2 = 191;
    public static final int INDEX_J_3 = 243;
    public static final int INDEX_J_4 = 295;
    public static final int INDEX_J_5 = 347;
    public static final int INDEX_J_6 = 399;
    /**
     * K group, base 36: INDEX_K_6 = 36 + 364 = 400.
     */
    public static final int INDEX_K = 36;
    public static final int INDEX_K_0 = 88;
    public static final int INDEX_K_1 = 140;
    public static final int INDEX_K_2 = 192;
    public static final int INDEX_K_3 = 244;
    public static final int INDEX_K_4 = 296;
    public static final int INDEX_K_5 = 348;
    public static final int INDEX_K_6 = 400;
    /**
     * L group, base 37: INDEX_L_3 = 37 + 208 = 245.
     */
    public static final int INDEX_L = 37;
    public static final int INDEX_L_0 = 89;
    public static final int INDEX_L_1 = 141;
    public static final int INDEX_L_2 = 193;
    public static final int INDEX_L_3 = 245;
    public static final int INDEX_L_4 = 297;
    public static final int INDEX_L_5 = 349;
    public static final int INDEX_L_6 = 401;
    /**
     * M group, base 38: INDEX_M_5 = 38 + 312 = 350.
     */
    public static final int INDEX_M = 38;
    public static final int INDEX_M_0 = 90;
    public static final int INDEX_M_1 = 142;
    public static final int INDEX_M_2 = 194;
    public static final int INDEX_M_3 = 246;
    public static final int INDEX_M_4 = 298;
    public static final int INDEX_M_5 = 350;
    public static final int INDEX_M_6 = 402;
    /**
     * N group, base 39: INDEX_N_1 = 39 + 104 = 143.
     */
    public static final int INDEX_N = 39;
    public static final int INDEX_N_0 = 91;
    public static final int INDEX_N_1 = 143;
    public static final int INDEX_N_2 = 195;
    public static final int INDEX_N_3 = 247;
    public static final int INDEX_N_4 = 299;
    public static final int INDEX_N_5 = 351;
    public static final int INDEX_N_6 = 403;
    /**
     * O group, base 40: INDEX_O_4 = 40 + 260 = 300.
     */
    public static final int INDEX_O = 40;
    public static final int INDEX_O_0 = 92;
    public static final int INDEX_O_1 = 144;
    public static final int INDEX_O_2 = 196;
    public static final int INDEX_O_3 = 248;
    public static final int INDEX_O_4 = 300;
    public static final int INDEX_O_5 = 352;
    public static final int INDEX_O_6 = 404;
    /**
     * P group, base 41: INDEX_P_2 = 41 + 156 = 197.
     */
    public static final int INDEX_P = 41;
    public static final int INDEX_P_0 = 93;
    public static final int INDEX_P_1 = 145;
    public static final int INDEX_P_2 = 197;
    public static final int INDEX_P_3 = 249;
    public static final int INDEX_P_4 = 301;
    public static final int INDEX_P_5 = 353;
    public static final int INDEX_P_6 = 405;
    /**
     * Q group, base 42: INDEX_Q_6 = 42 + 364 = 406.
     */
    public static final int INDEX_Q = 42;
    public static final int INDEX_Q_0 = 94;
    public static final int INDEX_Q_1 = 146;
    public static final int INDEX_Q_2 = 198;
    public static final int INDEX_Q_3 = 250;
    public static final int INDEX_Q_4 = 302;
    public static final int INDEX_Q_5 = 354;
    public static final int INDEX_Q_6 = 406;
    /**
     * R group, base 43: INDEX_R_0 = 43 + 52 = 95.
     */
    public static final int INDEX_R = 43;
    public static final int INDEX_R_0 = 95;
    public static final int INDEX_R_1 = 147;
    public static final int INDEX_R_2 = 199;
    public static final int INDEX_R_3 = 251;
    public static final int INDEX_R_4 = 303;
    public static final int INDEX_R_5 = 355;
    public static final int INDEX_R_6 = 407;
    /**
     * S group, base 44: INDEX_S_3 = 44 + 208 = 252.
     */
    public static final int INDEX_S = 44;
    public static final int INDEX_S_0 = 96;
    public static final int INDEX_S_1 = 148;
    public static final int INDEX_S_2 = 200;
    public static final int INDEX_S_3 = 252;
    public static final int INDEX_S_4 = 304;
    public static final int INDEX_S_5 = 356;
    public static final int INDEX_S_6 = 408;
    /**
     * T group, base 45: INDEX_T_5 = 45 + 312 = 357.
     */
    public static final int INDEX_T = 45;
    public static final int INDEX_T_0 = 97;
    public static final int INDEX_T_1 = 149;
    public static final int INDEX_T_2 = 201;
    public static final int INDEX_T_3 = 253;
    public static final int INDEX_T_4 = 305;
    public static final int INDEX_T_5 = 357;
    public static final int INDEX_T_6 = 409;
    /**
     * U group, base 46: INDEX_U_1 = 46 + 104 = 150.
     */
    public static final int INDEX_U = 46;
    public static final int INDEX_U_0 = 98;
    public static final int INDEX_U_1 = 150;
    public static final int INDEX_U_2 = 202;
    public static final int INDEX_U_3 = 254;
    public static final int INDEX_U_4 = 306;
    public static final int INDEX_U_5 = 358;
    public static final int INDEX_U_6 = 410;
    /**
     * V group, base 47: INDEX_V_4 = 47 + 260 = 307.
     */
    public static final int INDEX_V = 47;
    public static final int INDEX_V_0 = 99;
    public static final int INDEX_V_1 = 151;
    public static final int INDEX_V_2 = 203;
    public static final int INDEX_V_3 = 255;
    public static final int INDEX_V_4 = 307;
    public static final int INDEX_V_5 = 359;
    public static final int INDEX_V_6 = 411;
    /**
     * W group, base 48: INDEX_W_2 = 48 + 156 = 204.
     */
    public static final int INDEX_W = 48;
    public static final int INDEX_W_0 = 100;
    public static final int INDEX_W_1 = 152;
    public static final int INDEX_W_2 = 204;
    public static final int INDEX_W_3 = 256;
    public static final int INDEX_W_4 = 308;
    public static final int INDEX_W_5 = 360;
    public static final int INDEX_W_6 = 412;
    /**
     * X group, base 49: INDEX_X_6 = 49 + 364 = 413.
     */
    public static final int INDEX_X = 49;
    public static final int INDEX_X_0 = 101;
    public static final int INDEX_X_1 = 153;
    public static final int INDEX_X_2 = 205;
    public static final int INDEX_X_3 = 257;
    public static final int INDEX_X_4 = 309;
    public static final int INDEX_X_5 = 361;
    public static final int INDEX_X_6 = 413;
    /**
     * Y group, base 50: INDEX_Y_3 = 50 + 208 = 258.
     */
    public static final int INDEX_Y = 50;
    public static final int INDEX_Y_0 = 102;
    public static final int INDEX_Y_1 = 154;
    public static final int INDEX_Y_2 = 206;
    public static final int INDEX_Y_3 = 258;
    public static final int INDEX_Y_4 = 310;
    public static final int INDEX_Y_5 = 362;
    public static final int INDEX_Y_6 = 414;
    /**
     * Z is the last uppercase base, so each INDEX_Z_k closes a 52-wide band: INDEX_Z_0 = 103 ends
     * 52..103, and INDEX_LOWER_A_1 = 104 opens the next.
     */
    public static final int INDEX_Z = 51;
    public static final int INDEX_Z_0 = 103;
    public static final int INDEX_Z_1 = 155;
    public static final int INDEX_Z_2 = 207;
    public static final int INDEX_Z_3 = 259;
    public static final int INDEX_Z_4 = 311;
    public static final int INDEX_Z_5 = 363;
    public static final int INDEX_Z_6 = 415;
    /**
     * Lowercase bases come first, so INDEX_LOWER_A = 0 is the smallest value and INDEX_LOWER_A_0 =
     * 52 opens the second band.
     */
    public static final int INDEX_LOWER_A = 0;
    public static final int INDEX_LOWER_A_0 = 52;
    public static final int INDEX_LOWER_A_1 = 104;
    public static final int INDEX_LOWER_A_2 = 156;
    public static final int INDEX_LOWER_A_3 = 208;
    public static final int INDEX_LOWER_A_4 = 260;
    public static final int INDEX_LOWER_A_5 = 312;
    public static final int INDEX_LOWER_A_6 = 364;
    /**
     * Only lowercase a has an eighth step: 0 + 52 × 8 = 416 is the largest value, one past
     * INDEX_Z_6 = 415, so the range stays gap-free.
     */
    public static final int INDEX_LOWER_A_7 = 416;
    /**
     * Lowercase b, base 1: INDEX_LOWER_B_3 = 1 + 208 = 209.
     */
    public static final int INDEX_LOWER_B = 1;
    public static final int INDEX_LOWER_B_0 = 53;
    public static final int INDEX_LOWER_B_1 = 105;
    public static final int INDEX_LOWER_B_2 = 157;
    public static final int INDEX_LOWER_B_3 = 209;
    public static final int INDEX_LOWER_B_4 = 261;
    public static final int INDEX_LOWER_B_5 = 313;
    public static final int INDEX_LOWER_B_6 = 365;
    /**
     * Lowercase c, base 2: INDEX_LOWER_C_5 = 2 + 312 = 314.
     */
    public static final int INDEX_LOWER_C = 2;
    public static final int INDEX_LOWER_C_0 = 54;
    public static final int INDEX_LOWER_C_1 = 106;
    public static final int INDEX_LOWER_C_2 = 158;
    public static final int INDEX_LOWER_C_3 = 210;
    public static final int INDEX_LOWER_C_4 = 262;
    public static final int INDEX_LOWER_C_5 = 314;
    public static final int INDEX_LOWER_C_6 = 366;
    /**
     * Lowercase d, base 3: INDEX_LOWER_D_0 = 3 + 52 = 55.
     */
    public static final int INDEX_LOWER_D = 3;
    public static final int INDEX_LOWER_D_0 = 55;
    public static final int INDEX_LOWER_D_1 = 107;
    public static final int INDEX_LOWER_D_2 = 159;
    public static final int INDEX_LOWER_D_3 = 211;
    public static final int INDEX_LOWER_D_4 = 263;
    public static final int INDEX_LOWER_D_5 = 315;
    public static final int INDEX_LOWER_D_6 = 367;
    /**
     * Lowercase e, base 4: INDEX_LOWER_E_6 = 4 + 364 = 368.
     */
    public static final int INDEX_LOWER_E = 4;
    public static final int INDEX_LOWER_E_0 = 56;
    public static final int INDEX_LOWER_E_1 = 108;
    public static final int INDEX_LOWER_E_2 = 160;
    public static final int INDEX_LOWER_E_3 = 212;
    public static final int INDEX_LOWER_E_4 = 264;
    public static final int INDEX_LOWER_E_5 = 316;
    public static final int INDEX_LOWER_E_6 = 368;
    /**
     * Lowercase f, base 5: INDEX_LOWER_F_2 = 5 + 156 = 161.
     */
    public static final int INDEX_LOWER_F = 5;
    public static final int INDEX_LOWER_F_0 = 57;
    public static final int INDEX_LOWER_F_1 = 109;
    public static final int INDEX_LOWER_F_2 = 161;
    public static final int INDEX_LOWER_F_3 = 213;
    public static final int INDEX_LOWER_F_4 = 265;
    public static final int INDEX_LOWER_F_5 = 317;
    public static final int INDEX_LOWER_F_6 = 369;
    /**
     * Lowercase g, base 6: INDEX_LOWER_G_4 = 6 + 260 = 266.
     */
    public static final int INDEX_LOWER_G = 6;
    public static final int INDEX_LOWER_G_0 = 58;
    public static final int INDEX_LOWER_G_1 = 110;
    public static final int INDEX_LOWER_G_2 = 162;
    public static final int INDEX_LOWER_G_3 = 214;
    public static final int INDEX_LOWER_G_4 = 266;
    public static final int INDEX_LOWER_G_5 = 318;
    public static final int INDEX_LOWER_G_6 = 370;
    /**
     * Lowercase h, base 7: INDEX_LOWER_H_1 = 7 + 104 = 111.
     */
    public static final int INDEX_LOWER_H = 7;
    public static final int INDEX_LOWER_H_0 = 59;
    public static final int INDEX_LOWER_H_1 = 111;
    public static final int INDEX_LOWER_H_2 = 163;
    public static final int INDEX_LOWER_H_3 = 215;
    public static final int INDEX_LOWER_H_4 = 267;
    public static final int INDEX_LOWER_H_5 = 319;
    public static final int INDEX_LOWER_H_6 = 371;
    /**
     * Lowercase i, base 8: INDEX_LOWER_I_5 = 8 + 312 = 320.
     */
    public static final int INDEX_LOWER_I = 8;
    public static final int INDEX_LOWER_I_0 = 60;
    public static final int INDEX_LOWER_I_1 = 112;
    public static final int INDEX_LOWER_I_2 = 164;
    public static final int INDEX_LOWER_I_3 = 216;
    public static final int INDEX_LOWER_I_4 = 268;
    public static final int INDEX_LOWER_I_5 = 320;
    public static final int INDEX_LOWER_I_6 = 372;
    /**
     * Lowercase j, base 9: INDEX_LOWER_J_3 = 9 + 208 = 217.
     */
    public static final int INDEX_LOWER_J = 9;
    public static final int INDEX_LOWER_J_0 = 61;
    public static final int INDEX_LOWER_J_1 = 113;
    public static final int INDEX_LOWER_J_2 = 165;
    public static final int INDEX_LOWER_J_3 = 217;
    public static final int INDEX_LOWER_J_4 = 269;
    public static final int INDEX_LOWER_J_5 = 321;
    public static final int INDEX_LOWER_J_6 = 373;
    /**
     * Lowercase k, base 10: INDEX_LOWER_K_6 = 10 + 364 = 374.
     */
    public static final int INDEX_LOWER_K = 10;
    public static final int INDEX_LOWER_K_0 = 62;
    public static final int INDEX_LOWER_K_1 = 114;
    public static final int INDEX_LOWER_K_2 = 166;
    public static final int INDEX_LOWER_K_3 = 218;
    public static final int INDEX_LOWER_K_4 = 270;
    public static final int INDEX_LOWER_K_5 = 322;
    public static final int INDEX_LOWER_K_6 = 374;
    /**
     * Lowercase l, base 11: INDEX_LOWER_L_0 = 11 + 52 = 63.
     */
    public static final int INDEX_LOWER_L = 11;
    public static final int INDEX_LOWER_L_0 = 63;
    public static final int INDEX_LOWER_L_1 = 115;
    public static final int INDEX_LOWER_L_2 = 167;
    public static final int INDEX_LOWER_L_3 = 219;
    public static final int INDEX_LOWER_L_4 = 271;
    public static final int INDEX_LOWER_L_5 = 323;
    public static final int INDEX_LOWER_L_6 = 375;
    /**
     * Lowercase m, base 12: INDEX_LOWER_M_2 = 12 + 156 = 168.
     */
    public static final int INDEX_LOWER_M = 12;
    public static final int INDEX_LOWER_M_0 = 64;
    public static final int INDEX_LOWER_M_1 = 116;
    public static final int INDEX_LOWER_M_2 = 168;
    public static final int INDEX_LOWER_M_3 = 220;
    public static final int INDEX_LOWER_M_4 = 272;
    public static final int INDEX_LOWER_M_5 = 324;
    public static final int INDEX_LOWER_M_6 = 376;
    /**
     * Lowercase n, base 13: INDEX_LOWER_N_4 = 13 + 260 = 273.
     */
    public static final int INDEX_LOWER_N = 13;
    public static final int INDEX_LOWER_N_0 = 65;
    public static final int INDEX_LOWER_N_1 = 117;
    public static final int INDEX_LOWER_N_2 = 169;
    public static final int INDEX_LOWER_N_3 = 221;
    public static final int INDEX_LOWER_N_4 = 273;
    public static final int INDEX_LOWER_N_5 = 325;
    public static final int INDEX_LOWER_N_6 = 377;
    /**
     * Lowercase o, base 14: INDEX_LOWER_O_1 = 14 + 104 = 118.
     */
    public static final int INDEX_LOWER_O = 14;
    public static final int INDEX_LOWER_O_0 = 66;
    public static final int INDEX_LOWER_O_1 = 118;
    public static final int INDEX_LOWER_O_2 = 170;
    public static final int INDEX_LOWER_O_3 = 222;
    public static final int INDEX_LOWER_O_4 = 274;
    public static final int INDEX_LOWER_O_5 = 326;
    public static final int INDEX_LOWER_O_6 = 378;
    /**
     * Lowercase p, base 15: INDEX_LOWER_P_5 = 15 + 312 = 327.
     */
    public static final int INDEX_LOWER_P = 15;
    public static final int INDEX_LOWER_P_0 = 67;
    public static final int INDEX_LOWER_P_1 = 119;
    public static final int INDEX_LOWER_P_2 = 171;
    public static final int INDEX_LOWER_P_3 = 223;
    public static final int INDEX_LOWER_P_4 = 275;
    public static final int INDEX_LOWER_P_5 = 327;
    public static final int INDEX_LOWER_P_6 = 379;
    /**
     * Lowercase q, base 16: INDEX_LOWER_Q_3 = 16 + 208 = 224.
     */
    public static final int INDEX_LOWER_Q = 16;
    public static final int INDEX_LOWER_Q_0 = 68;
    public static final int INDEX_LOWER_Q_1 = 120;
    public static final int INDEX_LOWER_Q_2 = 172;
    public static final int INDEX_LOWER_Q_3 = 224;
    public static final int INDEX_LOWER_Q_4 = 276;
    public static final int INDEX_LOWER_Q_5 = 328;
    public static final int INDEX_LOWER_Q_6 = 380;
    /**
     * Lowercase r, base 17: INDEX_LOWER_R_6 = 17 + 364 = 381.
     */
    public static final int INDEX_LOWER_R = 17;
    public static final int INDEX_LOWER_R_0 = 69;
    public static final int INDEX_LOWER_R_1 = 121;
    public static final int INDEX_LOWER_R_2 = 173;
    public static final int INDEX_LOWER_R_3 = 225;
    public static final int INDEX_LOWER_R_4 = 277;
    public static final int INDEX_LOWER_R_5 = 329;
    public static final int INDEX_LOWER_R_6 = 381;
    /**
     * Lowercase s, base 18: INDEX_LOWER_S_0 = 18 + 52 = 70.
     */
    public static final int INDEX_LOWER_S = 18;
    public static final int INDEX_LOWER_S_0 = 70;
    public static final int INDEX_LOWER_S_1 = 122;
    public static final int INDEX_LOWER_S_2 = 174;
    public static final int INDEX_LOWER_S_3 = 226;
    public static final int INDEX_LOWER_S_4 = 278;
    public static final int INDEX_LOWER_S_5 = 330;
    public static final int INDEX_LOWER_S_6 = 382;
    /**
     * Lowercase t, base 19: INDEX_LOWER_T_2 = 19 + 156 = 175.
     */
    public static final int INDEX_LOWER_T = 19;
    public static final int INDEX_LOWER_T_0 = 71;
    public static final int INDEX_LOWER_T_1 = 123;
    public static final int INDEX_LOWER_T_2 = 175;
    public static final int INDEX_LOWER_T_3 = 227;
    public static final int INDEX_LOWER_T_4 = 279;
    public static final int INDEX_LOWER_T_5 = 331;
    public static final int INDEX_LOWER_T_6 = 383;
    /**
     * Lowercase u, base 20: INDEX_LOWER_U_4 = 20 + 260 = 280.
     */
    public static final int INDEX_LOWER_U = 20;
    public static final int INDEX_LOWER_U_0 = 72;
    public static final int INDEX_LOWER_U_1 = 124;
    public static final int INDEX_LOWER_U_2 = 176;
    public static final int INDEX_LOWER_U_3 = 228;
    public static final int INDEX_LOWER_U_4 = 280;
    public static final int INDEX_LOWER_U_5 = 332;
    public static final int INDEX_LOWER_U_6 = 384;
    /**
     * Lowercase v, base 21: INDEX_LOWER_V_1 = 21 + 104 = 125.
     */
    public static final int INDEX_LOWER_V = 21;
    public static final int INDEX_LOWER_V_0 = 73;
    public static final int INDEX_LOWER_V_1 = 125;
    public static final int INDEX_LOWER_V_2 = 177;
    public static final int INDEX_LOWER_V_3 = 229;
    public static final int INDEX_LOWER_V_4 = 281;
    public static final int INDEX_LOWER_V_5 = 333;
    public static final int INDEX_LOWER_V_6 = 385;
    /**
     * Lowercase w, base 22: INDEX_LOWER_W_5 = 22 + 312 = 334.
     */
    public static final int INDEX_LOWER_W = 22;
    public static final int INDEX_LOWER_W_0 = 74;
    public static final int INDEX_LOWER_W_1 = 126;
    public static final int INDEX_LOWER_W_2 = 178;
    public static final int INDEX_LOWER_W_3 = 230;
    public static final int INDEX_LOWER_W_4 = 282;
    public static final int INDEX_LOWER_W_5 = 334;
    public static final int INDEX_LOWER_W_6 = 386;
    /**
     * Lowercase x, base 23: INDEX_LOWER_X_3 = 23 + 208 = 231.
     */
    public static final int INDEX_LOWER_X = 23;
    public static final int INDEX_LOWER_X_0 = 75;
    public static final int INDEX_LOWER_X_1 = 127;
    public static final int INDEX_LOWER_X_2 = 179;
    public static final int INDEX_LOWER_X_3 = 231;
    public static final int INDEX_LOWER_X_4 = 283;
    public static final int INDEX_LOWER_X_5 = 335;
    public static final int INDEX_LOWER_X_6 = 387;
    /**
     * Lowercase y, base 24: INDEX_LOWER_Y_6 = 24 + 364 = 388.
     */
    public static final int INDEX_LOWER_Y = 24;
    public static final int INDEX_LOWER_Y_0 = 76;
    public static final int INDEX_LOWER_Y_1 = 128;
    public static final int INDEX_LOWER_Y_2 = 180;
    public static final int INDEX_LOWER_Y_3 = 232;
    public static final int INDEX_LOWER_Y_4 = 284;
    public static final int INDEX_LOWER_Y_5 = 336;
    public static final int INDEX_LOWER_Y_6 = 388;
    /**
     * Lowercase z, base 25, is the last lowercase letter, so INDEX_LOWER_Z_k sits just below the
     * uppercase A of the same step: INDEX_LOWER_Z_0 = 77, then INDEX_A_0 = 78.
     */
    public static final int INDEX_LOWER_Z = 25;
    public static final int INDEX_LOWER_Z_0 = 77;
    public static final int INDEX_LOWER_Z_1 = 129;
    public static final int INDEX_LOWER_Z_2 = 181;
    public static final int INDEX_LOWER_Z_3 = 233;
    public static final int INDEX_LOWER_Z_4 = 285;
    public static final int INDEX_LOWER_Z_5 = 337;
    public static final int INDEX_LOWER_Z_6 = 389;

    /**
     * Data-binding variable ids some bindings read from this holder under the binding compiler's
     * short names (setVariable compares them with the id it is given, notifyPropertyChanged sends
     * them), so each is the BR id of the variable whose setter it selects.
     */
    public static final int T1 = kr.co.dralero.valrazo.BR.leadingDrawable;
    /**
     * y holds the trailingDrawable id, the counterpart of the leadingDrawable id that T1 holds
     * just above; its value comes from the generated BR class, not from this file.
     */
    public static final int y = kr.co.dralero.valrazo.BR.trailingDrawable;
    public static final int iconResId = kr.co.dralero.valrazo.BR.iconResId;
    public static final int icon = kr.co.dralero.valrazo.BR.icon;
    public static final int title = kr.co.dralero.valrazo.BR.title;
    public static final int favorite = kr.co.dralero.valrazo.BR.favorite;
    public static final int pigment = kr.co.dralero.valrazo.BR.pigment;
    public static final int count = kr.co.dralero.valrazo.BR.count;
    public static final int position = kr.co.dralero.valrazo.BR.position;
    /**
     * TEXT and text below both copy BR.text, so a setVariable check against either name matches
     * the same variable.
     */
    public static final int TEXT = kr.co.dralero.valrazo.BR.text;
    /**
     * C4 and label below both copy BR.label, the same kind of alias as TEXT and text.
     */
    public static final int C4 = kr.co.dralero.valrazo.BR.label;
    public static final int I3 = kr.co.dralero.valrazo.BR.price;
    public static final int W3 = kr.co.dralero.valrazo.BR.unit;
    public static final int z0 = kr.co.dralero.valrazo.BR.description;
    public static final int text = kr.co.dralero.valrazo.BR.text;
    public static final int editable = kr.co.dralero.valrazo.BR.editable;
    public static final int rating = kr.co.dralero.valrazo.BR.rating;
    public static final int highlighted = kr.co.dralero.valrazo.BR.highlighted;
    public static final int reviewCount = kr.co.dralero.valrazo.BR.reviewCount;
    public static final int blind = kr.co.dralero.valrazo.BR.blind;
    public static final int progress = kr.co.dralero.valrazo.BR.progress;
    public static final int maxProgress = kr.co.dralero.valrazo.BR.maxProgress;
    public static final int label = kr.co.dralero.valrazo.BR.label;
    public static final int textStyle = kr.co.dralero.valrazo.BR.textStyle;
    public static final int maxLength = kr.co.dralero.valrazo.BR.maxLength;
    public static final int error = kr.co.dralero.valrazo.BR.error;
    public static final int helper = kr.co.dralero.valrazo.BR.helper;
    public static final int hint = kr.co.dralero.valrazo.BR.hint;
    public static final int selected = kr.co.dralero.valrazo.BR.selected;
    public static final int index = kr.co.dralero.valrazo.BR.index;
    public static final int status = kr.co.dralero.valrazo.BR.status;
    public static final int listener = kr.co.dralero.valrazo.BR.listener;
    /**
     * The holder's names need not match the BR names: SOLD_OUT copies soldOut and ITEM copies
     * item, so lookups through this class must use its own spelling.
     */
    public static final int SOLD_OUT = kr.co.dralero.valrazo.BR.soldOut;
    public static final int ITEM = kr.co.dralero.valrazo.BR.item;
    public static final int titleText = kr.co.dralero.valrazo.BR.titleText;
    public static final int viewModel = kr.co.dralero.valrazo.BR.viewModel;
    /**
     * _all copies BR._all, the id data binding passes to notifyPropertyChanged to report that
     * every bound property changed at once, rather than naming a single variable.
     */
    public static final int _all = kr.co.dralero.valrazo.BR._all;
}
