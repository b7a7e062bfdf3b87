package raltelio.new1010.jewelgames.puzzlegames;

/**
 * Holder of integer resource IDs, grouped by resource type in nested classes. Every field is a
 * public static int, not final, so none is a compile-time constant: javac does not inline them,
 * callers read the current value at run time, and none can be used as a case label in a switch.
 */
public final class R_2 {
    /**
     * The private constructor blocks instantiation; the class is only a namespace for the static
     * nested holders.
     */
    private R_2() {
    }

    /**
     * IDs of custom attributes. The styleable arrays below repeat these same values, so a changed
     * value here must change there too.
     */
    public static final class attr {
        public static int fullscreenBackgroundColor = 2130968902;
        public static int fullscreenTextColor = 2130968903;
        public static int gnt_template_type = 2130968905;
        public static int outlineColor = 2130969101;
        public static int outlineSize = 2130969102;

        /**
         * Same private-constructor pattern as every nested holder in this class; none of them is
         * meant to be instantiated.
         */
        private attr() {
        }
    }

    /**
     * Color resource IDs. Within this group the values rise in step with the name order, for
     * example black = 2131099711 and black_overlay = 2131099712.
     */
    public static final class color {
        public static int black = 2131099711;
        public static int black_overlay = 2131099712;
        public static int gnt_ad_green = 2131099781;
        public static int gnt_black = 2131099782;
        public static int gnt_blue = 2131099783;
        public static int gnt_gray = 2131099784;
        public static int gnt_green = 2131099785;
        public static int gnt_outline = 2131099786;
        public static int gnt_red = 2131099787;
        public static int gnt_test_background_color = 2131099788;
        public static int gnt_test_background_color_2 = 2131099789;
        public static int gnt_white = 2131099790;
        public static int light_blue_600 = 2131099819;
        public static int light_blue_900 = 2131099820;
        public static int light_blue_A200 = 2131099821;
        public static int light_blue_A400 = 2131099822;
        public static int subtransparent_background = 2131099950;
        public static int white = 2131100014;

        private color() {
        }
    }

    /**
     * Dimension resource IDs. Values follow the alphabetical order of the names, not their numeric
     * suffix. For example dp_108 = 2131165438, dp_1080 = 2131165439 and dp_109 = 2131165440.
     */
    public static final class dimen {
        public static int dp_0 = 2131165425;
        public static int dp_0_1 = 2131165426;
        public static int dp_0_5 = 2131165427;
        public static int dp_1 = 2131165428;
        public static int dp_10 = 2131165429;
        public static int dp_100 = 2131165430;
        public static int dp_101 = 2131165431;
        public static int dp_102 = 2131165432;
        public static int dp_103 = 2131165433;
        public static int dp_104 = 2131165434;
        public static int dp_105 = 2131165435;
        public static int dp_106 = 2131165436;
        public static int dp_107 = 2131165437;
        public static int dp_108 = 2131165438;
        /**
         * Sits between dp_108 and dp_109 because the order is by text, not by size.
         */
        public static int dp_1080 = 2131165439;
        public static int dp_109 = 2131165440;
        public static int dp_11 = 2131165441;
        public static int dp_110 = 2131165442;
        public static int dp_111 = 2131165443;
        public static int dp_112 = 2131165444;
        public static int dp_113 = 2131165445;
        public static int dp_114 = 2131165446;
        public static int dp_115 = 2131165447;
        public static int dp_116 = 2131165448;
        public static int dp_117 = 2131165449;
        public static int dp_118 = 2131165450;
        public static int dp_119 = 2131165451;
        public static int dp_12 = 2131165452;
        public static int dp_120 = 2131165453;
        public static int dp_121 = 2131165454;
        public static int dp_122 = 2131165455;
        public static int dp_123 = 2131165456;
        public static int dp_124 = 2131165457;
        public static int dp_125 = 2131165458;
        public static int dp_126 = 2131165459;
        public static int dp_127 = 2131165460;
        public static int dp_128 = 2131165461;
        public static int dp_129 = 2131165462;
        public static int dp_13 = 2131165463;
        public static int dp_130 = 2131165464;
        public static int dp_131 = 2131165465;
        public static int dp_132 = 2131165466;
        public static int dp_133 = 2131165467;
        public static int dp_134 = 2131165468;
        public static int dp_135 = 2131165469;
        public static int dp_136 = 2131165470;
        public static int dp_137 = 2131165471;
        public static int dp_138 = 2131165472;
        public static int dp_139 = 2131165473;
        public static int dp_14 = 2131165474;
        public static int dp_140 = 2131165475;
        public static int dp_141 = 2131165476;
        public static int dp_142 = 2131165477;
        public static int dp_143 = 2131165478;
        public static int dp_144 = 2131165479;
        public static int dp_145 = 2131165480;
        public static int dp_146 = 2131165481;
        public static int dp_147 = 2131165482;
        public static int dp_148 = 2131165483;
        public static int dp_149 = 2131165484;
        public static int dp_15 = 2131165485;
        public static int dp_150 = 2131165486;
        public static int dp_151 = 2131165487;
        /**
         * Same text ordering: dp_151 = 2131165487, dp_1510 = 2131165488, dp_152 = 2131165489.
         */
        public static int dp_1510 = 2131165488;
        public static int dp_152 = 2131165489;
        public static int dp_153 = 2131165490;
        public static int dp_154 = 2131165491;
        public static int dp_155 = 2131165492;
        public static int dp_156 = 2131165493;
        public static int dp_157 = 2131165494;
        public static int dp_158 = 2131165495;
        public static int dp_159 = 2131165496;
        public static int dp_16 = 2131165497;
        public static int dp_160 = 2131165498;
        public static int dp_161 = 2131165499;
        public static int dp_162 = 2131165500;
        public static int dp_1620 = 2131165501;
        public static int dp_163 = 2131165502;
        public static int dp_164 = 2131165503;
        public static int dp_165 = 2131165504;
        public static int dp_166 = 2131165505;
        public static int dp_167 = 2131165506;
        public static int dp_168 = 2131165507;
        public static int dp_169 = 2131165508;
        public static int dp_17 = 2131165509;
        public static int dp_170 = 2131165510;
        public static int dp_171 = 2131165511;
        public static int dp_172 = 2131165512;
        public static int dp_173 = 2131165513;
        public static int dp_174 = 2131165514;
        public static int dp_175 = 2131165515;
        public static int dp_176 = 2131165516;
        public static int dp_177 = 2131165517;
        public static int dp_178 = 2131165518;
        public static int dp_179 = 2131165519;
        public static int dp_18 = 2131165520;
        public static int dp_180 = 2131165521;
        public static int dp_181 = 2131165522;
        public static int dp_182 = 2131165523;
        public static int dp_183 = 2131165524;
        public static int dp_184 = 2131165525;
        public static int dp_185 = 2131165526;
        public static int dp_186 = 2131165527;
        public static int dp_187 = 2131165528;
        public static int dp_188 = 2131165529;
        public static int dp_189 = 2131165530;
        public static int dp_19 = 2131165531;
        public static int dp_190 = 2131165532;
        public static int dp_191 = 2131165533;
        public static int dp_192 = 2131165534;
        public static int dp_1920 = 2131165535;
        public static int dp_193 = 2131165536;
        public static int dp_194 = 2131165537;
        public static int dp_195 = 2131165538;
        public static int dp_196 = 2131165539;
        public static int dp_197 = 2131165540;
        public static int dp_198 = 2131165541;
        public static int dp_199 = 2131165542;
        /**
         * dp_1_5 sorts after dp_199 and before dp_2, so an underscore suffix does not keep an
         * entry next to its integer neighbour.
         */
        public static int dp_1_5 = 2131165543;
        public static int dp_2 = 2131165544;
        public static int dp_20 = 2131165545;
        public static int dp_200 = 2131165546;
        public static int dp_201 = 2131165547;
        public static int dp_202 = 2131165548;
        public static int dp_203 = 2131165549;
        public static int dp_204 = 2131165550;
        public static int dp_205 = 2131165551;
        public static int dp_206 = 2131165552;
        public static int dp_207 = 2131165553;
        public static int dp_208 = 2131165554;
        public static int dp_209 = 2131165555;
        public static int dp_21 = 2131165556;
        public static int dp_210 = 2131165557;
        public static int dp_211 = 2131165558;
        public static int dp_212 = 2131165559;
        public static int dp_213 = 2131165560;
        public static int dp_214 = 2131165561;
        public static int dp_215 = 2131165562;
        public static int dp_216 = 2131165563;
        public static int dp_217 = 2131165564;
        public static int dp_218 = 2131165565;
        public static int dp_219 = 2131165566;
        public static int dp_22 = 2131165567;
        public static int dp_220 = 2131165568;
        public static int dp_221 = 2131165569;
        public static int dp_222 = 2131165570;
        public static int dp_223 = 2131165571;
        public static int dp_224 = 2131165572;
        public static int dp_225 = 2131165573;
        public static int dp_226 = 2131165574;
        public static int dp_227 = 2131165575;
        public static int dp_228 = 2131165576;
        public static int dp_229 = 2131165577;
        public static int dp_23 = 2131165578;
        public static int dp_230 = 2131165579;
        public static int dp_231 = 2131165580;
        public static int dp_232 = 2131165581;
        public static int dp_233 = 2131165582;
        public static int dp_234 = 2131165583;
        public static int dp_235 = 2131165584;
        public static int dp_236 = 2131165585;
        public static int dp_237 = 2131165586;
        public static int dp_238 = 2131165587;
        public static int dp_239 = 2131165588;
        public static int dp_24 = 2131165589;
        public static int dp_240 = 2131165590;
        public static int dp_241 = 2131165591;
        public static int dp_242 = 2131165592;
        public static int dp_243 = 2131165593;
        public static int dp_244 = 2131165594;
        public static int dp_245 = 2131165595;
        public static int dp_246 = 2131165596;
        public static int dp_247 = 2131165597;
        public static int dp_248 = 2131165598;
        public static int dp_249 = 2131165599;
        public static int dp_25 = 2131165600;
        public static int dp_250 = 2131165601;
        public static int dp_251 = 2131165602;
        public static int dp_252 = 2131165603;
        public static int dp_253 = 2131165604;
        public static int dp_254 = 2131165605;
        public static int dp_255 = 2131165606;
        public static int dp_256 = 2131165607;
        public static int dp_257 = 2131165608;
        public static int dp_258 = 2131165609;
        public static int dp_259 = 2131165610;
        public static int dp_26 = 2131165611;
        public static int dp_260 = 2131165612;
        public static int dp_261 = 2131165613;
        public static int dp_262 = 2131165614;
        public static int dp_263 = 2131165615;
        public static int dp_264 = 2131165616;
        public static int dp_265 = 2131165617;
        public static int dp_266 = 2131165618;
        public static int dp_267 = 2131165619;
        public static int dp_268 = 2131165620;
        public static int dp_269 = 2131165621;
        public static int dp_27 = 2131165622;
        public static int dp_270 = 2131165623;
        public static int dp_271 = 2131165624;
        public static int dp_272 = 2131165625;
        public static int dp_273 = 2131165626;
        public static int dp_274 = 2131165627;
        public static int dp_275 = 2131165628;
        public static int dp_276 = 2131165629;
        public static int dp_277 = 2131165630;
        public static int dp_278 = 2131165631;
        public static int dp_279 = 2131165632;
        public static int dp_28 = 2131165633;
        public static int dp_280 = 2131165634;
        public static int dp_281 = 2131165635;
        public static int dp_282 = 2131165636;
        public static int dp_283 = 2131165637;
        public static int dp_284 = 2131165638;
        public static int dp_285 = 2131165639;
        public static int dp_286 = 2131165640;
        public static int dp_287 = 2131165641;
        public static int dp_288 = 2131165642;
        public static int dp_289 = 2131165643;
        public static int dp_29 = 2131165644;
        public static int dp_290 = 2131165645;
        public static int dp_291 = 2131165646;
        public static int dp_292 = 2131165647;
        public static int dp_293 = 2131165648;
        public static int dp_294 = 2131165649;
        public static int dp_295 = 2131165650;
        public static int dp_296 = 2131165651;
        public static int dp_297 = 2131165652;
        public static int dp_298 = 2131165653;
        public static int dp_299 = 2131165654;
        public static int dp_2_5 = 2131165655;
        public static int dp_3 = 2131165656;
        public static int dp_30 = 2131165657;
        public static int dp_300 = 2131165658;
        public static int dp_301 = 2131165659;
        public static int dp_302 = 2131165660;
        public static int dp_303 = 2131165661;
        public static int dp_304 = 2131165662;
        public static int dp_305 = 2131165663;
        public static int dp_306 = 2131165664;
        public static int dp_307 = 2131165665;
        public static int dp_308 = 2131165666;
        public static int dp_309 = 2131165667;
        public static int dp_31 = 2131165668;
        public static int dp_310 = 2131165669;
        public static int dp_311 = 2131165670;
        public static int dp_312 = 2131165671;
        public static int dp_313 = 2131165672;
        public static int dp_314 = 2131165673;
        public static int dp_315 = 2131165674;
        public static int dp_316 = 2131165675;
        public static int dp_317 = 2131165676;
        public static int dp_318 = 2131165677;
        public static int dp_319 = 2131165678;
        public static int dp_32 = 2131165679;
        public static int dp_320 = 2131165680;
        public static int dp_321 = 2131165681;
        public static int dp_322 = 2131165682;
        public static int dp_323 = 2131165683;
        public static int dp_324 = 2131165684;
        public static int dp_325 = 2131165685;
        public static int dp_326 = 2131165686;
        public static int dp_327 = 2131165687;
        public static int dp_328 = 2131165688;
        public static int dp_329 = 2131165689;
        public static int dp_33 = 2131165690;
        public static int dp_330 = 2131165691;
        public static int dp_331 = 2131165692;
        public static int dp_332 = 2131165693;
        public static int dp_333 = 2131165694;
        public static int dp_334 = 2131165695;
        public static int dp_335 = 2131165696;
        public static int dp_336 = 2131165697;
        public static int dp_337 = 2131165698;
        public static int dp_338 = 2131165699;
        public static int dp_339 = 2131165700;
        public static int dp_34 = 2131165701;
        public static int dp_340 = 2131165702;
        public static int dp_341 = 2131165703;
        public static int dp_342 = 2131165704;
        public static int dp_343 = 2131165705;
        public static int dp_344 = 2131165706;
        public static int dp_345 = 2131165707;
        public static int dp_346 = 2131165708;
        public static int dp_347 = 2131165709;
        public static int dp_348 = 2131165710;
        public static int dp_349 = 2131165711;
        public static int dp_35 = 2131165712;
        public static int dp_350 = 2131165713;
        public static int dp_351 = 2131165714;
        public static int dp_352 = 2131165715;
        public static int dp_353 = 2131165716;
        public static int dp_354 = 2131165717;
        public static int dp_355 = 2131165718;
        public static int dp_356 = 2131165719;
        public static int dp_357 = 2131165720;
        public static int dp_358 = 2131165721;
        public static int dp_359 = 2131165722;
        public static int dp_36 = 2131165723;
        public static int dp_360 = 2131165724;
        public static int dp_365 = 2131165725;
        public static int dp_37 = 2131165726;
        public static int dp_370 = 2131165727;
        public static int dp_38 = 2131165728;
        public static int dp_380 = 2131165729;
        public static int dp_39 = 2131165730;
        public static int dp_3_5 = 2131165731;
        public static int dp_4 = 2131165732;
        public static int dp_40 = 2131165733;
        public static int dp_400 = 2131165734;
        public static int dp_41 = 2131165735;
        public static int dp_410 = 2131165736;
        public static int dp_42 = 2131165737;
        public static int dp_422 = 2131165738;
        public static int dp_43 = 2131165739;
        public static int dp_44 = 2131165740;
        public static int dp_45 = 2131165741;
        public static int dp_455 = 2131165742;
        public static int dp_457 = 2131165743;
        public static int dp_46 = 2131165744;
        public static int dp_47 = 2131165745;
        public static int dp_472 = 2131165746;
        public static int dp_475 = 2131165747;
        public static int dp_48 = 2131165748;
        public static int dp_480 = 2131165749;
        public static int dp_49 = 2131165750;
        public static int dp_498 = 2131165751;
        public static int dp_4_5 = 2131165752;
        public static int dp_5 = 2131165753;
        public static int dp_50 = 2131165754;
        public static int dp_500 = 2131165755;
        public static int dp_51 = 2131165756;
        public static int dp_52 = 2131165757;
        public static int dp_520 = 2131165758;
        public static int dp_53 = 2131165759;
        public static int dp_54 = 2131165760;
        public static int dp_55 = 2131165761;
        public static int dp_56 = 2131165762;
        public static int dp_57 = 2131165763;
        public static int dp_58 = 2131165764;
        public static int dp_580 = 2131165765;
        public static int dp_59 = 2131165766;
        public static int dp_6 = 2131165767;
        public static int dp_60 = 2131165768;
        public static int dp_600 = 2131165769;
        public static int dp_61 = 2131165770;
        public static int dp_62 = 2131165771;
        public static int dp_63 = 2131165772;
        public static int dp_630 = 2131165773;
        public static int dp_64 = 2131165774;
        public static int dp_640 = 2131165775;
        public static int dp_65 = 2131165776;
        public static int dp_66 = 2131165777;
        public static int dp_67 = 2131165778;
        public static int dp_68 = 2131165779;
        public static int dp_69 = 2131165780;
        public static int dp_7 = 2131165781;
        public static int dp_70 = 2131165782;
        public static int dp_71 = 2131165783;
        public static int dp_72 = 2131165784;
        public static int dp_720 = 2131165785;
        public static int dp_73 = 2131165786;
        public static int dp_74 = 2131165787;
        public static int dp_75 = 2131165788;
        public static int dp_76 = 2131165789;
        public static int dp_77 = 2131165790;
        public static int dp_78 = 2131165791;
        public static int dp_79 = 2131165792;
        public static int dp_8 = 2131165793;
        public static int dp_80 = 2131165794;
        public static int dp_81 = 2131165795;
        public static int dp_82 = 2131165796;
        public static int dp_83 = 2131165797;
        public static int dp_84 = 2131165798;
        public static int dp_847 = 2131165799;
        public static int dp_85 = 2131165800;
        public static int dp_86 = 2131165801;
        public static int dp_860 = 2131165802;
        public static int dp_87 = 2131165803;
        public static int dp_88 = 2131165804;
        public static int dp_89 = 2131165805;
        public static int dp_9 = 2131165806;
        public static int dp_90 = 2131165807;
        public static int dp_91 = 2131165808;
        public static int dp_913 = 2131165809;
        public static int dp_92 = 2131165810;
        public static int dp_93 = 2131165811;
        public static int dp_930 = 2131165812;
        public static int dp_94 = 2131165813;
        public static int dp_95 = 2131165814;
        public static int dp_96 = 2131165815;
        public static int dp_966 = 2131165816;
        public static int dp_97 = 2131165817;
        public static int dp_98 = 2131165818;
        public static int dp_99 = 2131165819;
        /**
         * The dp_m_ entries sort after every dp_ digit entry, running from 2131165820 to
         * 2131165830. Their names are listed as they stand.
         */
        public static int dp_m_1 = 2131165820;
        public static int dp_m_10 = 2131165821;
        public static int dp_m_12 = 2131165822;
        public static int dp_m_2 = 2131165823;
        public static int dp_m_20 = 2131165824;
        public static int dp_m_30 = 2131165825;
        public static int dp_m_4 = 2131165826;
        public static int dp_m_5 = 2131165827;
        public static int dp_m_6 = 2131165828;
        public static int dp_m_60 = 2131165829;
        public static int dp_m_8 = 2131165830;
        /**
         * Values are not contiguous across this boundary: fab_margin = 2131165831 is followed by
         * gnt_ad_indicator_bar_height = 2131165835. Code must not compute one ID from another by
         * adding offsets.
         */
        public static int fab_margin = 2131165831;
        public static int gnt_ad_indicator_bar_height = 2131165835;
        public static int gnt_ad_indicator_bottom_margin = 2131165836;
        public static int gnt_ad_indicator_height = 2131165837;
        public static int gnt_ad_indicator_text_size = 2131165838;
        public static int gnt_ad_indicator_top_margin = 2131165839;
        public static int gnt_ad_indicator_width = 2131165840;
        public static int gnt_default_margin = 2131165841;
        public static int gnt_media_view_weight = 2131165842;
        public static int gnt_medium_cta_button_height = 2131165843;
        public static int gnt_medium_template_bottom_weight = 2131165844;
        public static int gnt_medium_template_top_weight = 2131165845;
        public static int gnt_no_margin = 2131165846;
        public static int gnt_no_size = 2131165847;
        public static int gnt_small_cta_button_height = 2131165848;
        public static int gnt_text_row_weight = 2131165849;
        public static int gnt_text_size_large = 2131165850;
        public static int gnt_text_size_small = 2131165851;
        /**
         * The sp_ entries jump to 2131166067 after gnt_text_size_small = 2131165851. This is
         * another gap, so ranges of IDs cannot be assumed to be dense.
         */
        public static int sp_10 = 2131166067;
        public static int sp_11 = 2131166068;
        public static int sp_12 = 2131166069;
        public static int sp_13 = 2131166070;
        public static int sp_14 = 2131166071;
        public static int sp_15 = 2131166072;
        public static int sp_16 = 2131166073;
        public static int sp_17 = 2131166074;
        public static int sp_18 = 2131166075;
        public static int sp_19 = 2131166076;
        public static int sp_20 = 2131166077;
        public static int sp_21 = 2131166078;
        public static int sp_22 = 2131166079;
        public static int sp_23 = 2131166080;
        public static int sp_24 = 2131166081;
        public static int sp_25 = 2131166082;
        public static int sp_28 = 2131166083;
        public static int sp_30 = 2131166084;
        public static int sp_32 = 2131166085;
        public static int sp_34 = 2131166086;
        public static int sp_36 = 2131166087;
        public static int sp_38 = 2131166088;
        public static int sp_40 = 2131166089;
        public static int sp_42 = 2131166090;
        public static int sp_48 = 2131166091;
        public static int sp_6 = 2131166092;
        public static int sp_68 = 2131166093;
        public static int sp_7 = 2131166094;
        public static int sp_8 = 2131166095;
        public static int sp_9 = 2131166096;
        public static int sp_96 = 2131166097;

        private dimen() {
        }
    }

    /**
     * Drawable resource IDs. installbtn also appears under id with a different value (2131231182
     * here, 2131362287 there). Always qualify by the nested class so the wrong type of ID is not
     * passed.
     */
    public static final class drawable {
        public static int app_logo = 2131230856;
        public static int backbtn = 2131230940;
        public static int btn = 2131231068;
        public static int btn_160x660 = 2131231069;
        public static int close = 2131231079;
        public static int gnt_outline_shape = 2131231133;
        public static int gnt_rounded_corners_shape = 2131231134;
        public static int googleplay = 2131231137;
        public static int installbtn = 2131231182;
        public static int star = 2131231473;

        private drawable() {
        }
    }

    /**
     * View ID values. Names are case-sensitive: ConstraintLayout = 2131361794 and constraintLayout
     * = 2131362077 are two separate IDs.
     */
    public static final class id {
        public static int ConstraintLayout = 2131361794;
        public static int adchoice = 2131361869;
        public static int adschoice = 2131361873;
        public static int adsposlayout = 2131361874;
        public static int backbtn2 = 2131361959;
        public static int btntext = 2131362020;
        public static int btntext2 = 2131362021;
        public static int constraintLayout = 2131362077;
        public static int content = 2131362080;
        public static int delayTime2 = 2131362094;
        public static int headline = 2131362200;
        public static int icon = 2131362253;
        public static int imageView = 2131362273;
        public static int imageView2 = 2131362274;
        public static int imageView4 = 2131362275;
        public static int imageView6 = 2131362276;
        public static int imageView7 = 2131362277;
        public static int installbtn = 2131362287;
        public static int media_view = 2131362630;
        public static int mediaimageView = 2131362631;
        public static int middle = 2131362633;
        /**
         * This name also exists under layout as 2131558718, while the id is 2131362692. A lookup
         * must use the id value, because passing the layout value finds no view.
         */
        public static int pop_native_view_frame = 2131362692;
        public static int pop_native_view_max_icon_top = 2131362693;
        public static int pop_native_view_max_no_icon = 2131362694;
        public static int pop_native_view_normal = 2131362695;
        public static int pop_template_frame = 2131362696;
        public static int pop_template_frame_no_icon = 2131362697;
        public static int pop_template_max = 2131362698;
        public static int pop_template_max_icon_top = 2131362699;
        public static int pop_template_max_no_icon = 2131362700;
        public static int pop_template_normal = 2131362701;
        public static int primary = 2131362705;
        public static int secondary2 = 2131362753;
        public static int startNum = 2131362821;
        public static int textView5 = 2131362855;

        private id() {
        }
    }

    /**
     * Layout resource IDs. Several names match entries under id, so each must be taken from the
     * holder of the right resource type.
     */
    public static final class layout {
        public static int activity_launch = 2131558429;
        public static int activity_native_big_frame = 2131558430;
        public static int activity_native_big_frame_no_icon = 2131558431;
        public static int activity_native_big_max = 2131558432;
        public static int activity_native_big_max_icon_top = 2131558433;
        public static int activity_native_big_max_no_icon = 2131558434;
        public static int activity_native_big_normal = 2131558435;
        /**
         * Layout value 2131558718. It is not interchangeable with id.pop_native_view_frame =
         * 2131362692.
         */
        public static int pop_native_view_frame = 2131558718;
        public static int pop_native_view_frame_no_icon = 2131558719;
        public static int pop_native_view_max = 2131558720;
        public static int pop_native_view_max_icon_top = 2131558721;
        public static int pop_native_view_max_no_icon = 2131558722;
        public static int pop_native_view_normal = 2131558723;

        private layout() {
        }
    }

    /**
     * A single launcher-icon ID. It is in its own group, separate from drawable.
     */
    public static final class mipmap {
        public static int ic_launcher = 2131689472;

        private mipmap() {
        }
    }

    /**
     * String resource IDs. Each int only refers to a string resource; the text itself is resolved
     * at run time through the resource system and is not held here.
     */
    public static final class string {
        public static int _15 = 2131886081;
        public static int _4_7 = 2131886082;
        public static int admob_app_id = 2131886112;
        public static int admob_banner_id = 2131886113;
        public static int admob_banner_id_low = 2131886114;
        public static int admob_interstitial_id = 2131886115;
        public static int admob_interstitial_id_low = 2131886116;
        public static int admob_rewarded_id = 2131886117;
        public static int admob_rewarded_id_low = 2131886118;
        public static int app_name = 2131886178;
        public static int applovin_max_id = 2131886188;
        public static int bubble_shooter_viking_pop = 2131886233;
        public static int default_web_client_id = 2131886289;
        public static int dummy_button = 2131886295;
        public static int dummy_content = 2131886296;
        public static int enjoy_novestoryline_gameplay_feel = 2131886315;
        public static int facebook_app_id = 2131886325;
        public static int facebook_client_token = 2131886326;
        public static int fb_login_protocol_scheme = 2131886330;
        public static int firebase_database_url = 2131886332;
        public static int first_fragment_label = 2131886333;
        public static int game_services_project_id = 2131886341;
        public static int gcm_defaultSenderId = 2131886342;
        public static int google_api_key = 2131886343;
        public static int google_app_id = 2131886344;
        public static int google_crash_reporting_api_key = 2131886345;
        public static int google_storage_bucket = 2131886346;
        public static int googleplay = 2131886347;
        public static int hello_first_fragment = 2131886350;
        public static int hello_second_fragment = 2131886351;
        public static int install = 2131886363;
        public static int leaderboards_champion_id = 2131886368;
        public static int leaderboards_classic_id = 2131886369;
        public static int next = 2131886436;
        public static int previous = 2131886452;
        public static int project_id = 2131886453;
        public static int second_fragment_label = 2131886466;
        public static int tag_key_translation_z = 2131886481;
        public static int title_activity_native = 2131886483;
        public static int todo = 2131886484;

        private string() {
        }
    }

    /**
     * Style resource ID. The field name uses underscores where the style name has dots, because a
     * Java identifier cannot contain a dot.
     */
    public static final class style {
        public static int Theme_AppCompat_Light_NoActionBar_FullScreen = 2131951962;

        private style() {
        }
    }

    /**
     * Attribute arrays and the indices into them. Unlike the other groups, the *_name ints here
     * are not resource IDs. They are positions in the matching array, so each index must stay
     * equal to the position of its attribute in that array. For example
     * TextViewOutline_outlineSize = 5 selects TextViewOutline[5] = 2130969102, which equals
     * attr.outlineSize.
     */
    public static final class styleable {
        /**
         * Index 0 of FullscreenAttrs, whose entry 2130968902 equals
         * attr.fullscreenBackgroundColor.
         */
        public static int FullscreenAttrs_fullscreenBackgroundColor = 0;
        /**
         * Index 1 of FullscreenAttrs, whose entry 2130968903 equals attr.fullscreenTextColor.
         */
        public static int FullscreenAttrs_fullscreenTextColor = 1;
        /**
         * Index 0 of TemplateView, whose single entry 2130968905 equals attr.gnt_template_type.
         */
        public static int TemplateView_gnt_template_type = 0;
        /**
         * Indices 0 to 3 of TextViewOutline point at framework attributes taken from
         * android.R.attr. Indices 4 and 5 point at this package's own attributes. Reordering the
         * array without renumbering these indices would read the wrong attribute.
         */
        public static int TextViewOutline_android_shadowColor = 0;
        public static int TextViewOutline_android_shadowDx = 1;
        public static int TextViewOutline_android_shadowDy = 2;
        public static int TextViewOutline_android_shadowRadius = 3;
        /**
         * Index 4 selects 2130969101, which equals attr.outlineColor.
         */
        public static int TextViewOutline_outlineColor = 4;
        public static int TextViewOutline_outlineSize = 5;
        /**
         * Order must match the index constants above: position 0 is the background color attribute
         * and position 1 is the text color attribute.
         */
        public static int[] FullscreenAttrs = {2130968902, 2130968903};
        /**
         * Zero-length array with no index constants. Any indexed read from attributes obtained
         * with it would fall outside the array.
         */
        public static int[] PopTemplateView = new int[0];
        public static int[] StrokeTextView = new int[0];
        /**
         * One-element array, so TemplateView_gnt_template_type = 0 is its only valid index.
         */
        public static int[] TemplateView = {2130968905};
        /**
         * The first four entries resolve from the platform's android.R.attr at compile time. The
         * last two are this package's attr.outlineColor and attr.outlineSize values written out as
         * literals, so they must be kept in step with the attr class by hand.
         */
        public static int[] TextViewOutline = {android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, 2130969101, 2130969102};

        private styleable() {
        }
    }

    /**
     * IDs of XML resources. Only the reference lives here; the XML content is loaded through the
     * resource system when used.
     */
    public static final class xml {
        public static int network_security_config = 2132082693;
        public static int remote_config_defaults = 2132082694;

        private xml() {
        }
    }
}
