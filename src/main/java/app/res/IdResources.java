/*
 * Holds two sets of int ids as public static final fields that the screens read, with no methods
 * and no mutable state. The first set is 317 literal values named by a letter, its case and an
 * optional digit. Read level by level (no digit, then 0 through 5), with the Small names before
 * the capital ones at each level, they rise strictly from 2131361872 to 2131363238, so no two of
 * them are equal. The second set copies values from R.id, sometimes under a different name, and in
 * a few places two names read one R.id field.
 */
package app.res;

import br.com.saudeservice.R;

/**
 * The class is final and every member is static, so it is used only through its class name.
 * Because the literal fields are compile-time constants, Java copies their values into the classes
 * that use them, and those classes must be recompiled after any value here changes.
 */
public final class IdResources {

    /**
     * A through A4 climb from 2131361946 to 2131363072. A, at 2131361946, is one above SmallZ at
     * 2131361945, which is where the digitless run passes from the Small names to the capital
     * ones.
     */
    public static final int resIdA = 2131361946;
    public static final int resIdA0 = 2131362136;
    public static final int resIdA1 = 2131362396;
    public static final int resIdA2 = 2131362685;
    public static final int resIdA3 = 2131362890;
    public static final int resIdA4 = 2131363072;

    /**
     * Each capital group keeps the same slot at every level. B is the second capital digitless
     * value, and B4 at 2131363073 is the second capital level-4 value, one above A4 at 2131363072.
     */
    public static final int resIdB = 2131361950;
    public static final int resIdB0 = 2131362144;
    public static final int resIdB1 = 2131362397;
    public static final int resIdB2 = 2131362687;
    public static final int resIdB3 = 2131362896;
    public static final int resIdB4 = 2131363073;

    /**
     * C0 at 2131362155 falls between B0 at 2131362144 and D0 at 2131362166. Any edit must keep
     * this order, because the strict rise across the table is what shows it holds no duplicate
     * values.
     */
    public static final int resIdC = 2131361952;
    public static final int resIdC0 = 2131362155;
    public static final int resIdC1 = 2131362398;
    public static final int resIdC2 = 2131362688;
    public static final int resIdC3 = 2131362903;
    public static final int resIdC4 = 2131363076;

    /**
     * Gaps between neighbours vary. D at 2131361956 is four above C at 2131361952, while D1 at
     * 2131362399 is only one above C1 at 2131362398.
     */
    public static final int resIdD = 2131361956;
    public static final int resIdD0 = 2131362166;
    public static final int resIdD1 = 2131362399;
    public static final int resIdD2 = 2131362689;
    public static final int resIdD3 = 2131362908;
    public static final int resIdD4 = 2131363077;

    /**
     * E1 at 2131362409 is ten above D1 at 2131362399. A gap of any size keeps the order; only an
     * equal or lower value would break it.
     */
    public static final int resIdE = 2131361959;
    public static final int resIdE0 = 2131362170;
    public static final int resIdE1 = 2131362409;
    public static final int resIdE2 = 2131362690;
    public static final int resIdE3 = 2131362912;
    public static final int resIdE4 = 2131363078;

    /**
     * F3 at 2131362915 is three above E3 at 2131362912, and F4 at 2131363082 is four above E4 at
     * 2131363078.
     */
    public static final int resIdF = 2131361961;
    public static final int resIdF0 = 2131362189;
    public static final int resIdF1 = 2131362410;
    public static final int resIdF2 = 2131362693;
    public static final int resIdF3 = 2131362915;
    public static final int resIdF4 = 2131363082;

    /**
     * G3 at 2131362944 is 29 above F3 at 2131362915, the widest step between neighbouring capital
     * level-3 values.
     */
    public static final int resIdG = 2131361963;
    public static final int resIdG0 = 2131362190;
    public static final int resIdG1 = 2131362430;
    public static final int resIdG2 = 2131362694;
    public static final int resIdG3 = 2131362944;
    public static final int resIdG4 = 2131363085;

    /**
     * H0 and H1, at 2131362191 and 2131362431, are each one above G0 and G1, while H is two above
     * G.
     */
    public static final int resIdH = 2131361965;
    public static final int resIdH0 = 2131362191;
    public static final int resIdH1 = 2131362431;
    public static final int resIdH2 = 2131362697;
    public static final int resIdH3 = 2131362950;
    public static final int resIdH4 = 2131363086;

    public static final int resIdI = 2131361967;
    public static final int resIdI0 = 2131362192;
    public static final int resIdI1 = 2131362432;
    public static final int resIdI2 = 2131362703;
    public static final int resIdI3 = 2131362951;
    public static final int resIdI4 = 2131363087;

    /**
     * J0 at 2131362202 is ten above I0, and J2 at 2131362711 is eight above I2 at 2131362703.
     */
    public static final int resIdJ = 2131361970;
    public static final int resIdJ0 = 2131362202;
    public static final int resIdJ1 = 2131362435;
    public static final int resIdJ2 = 2131362711;
    public static final int resIdJ3 = 2131362952;
    public static final int resIdJ4 = 2131363092;

    /**
     * K at 2131361984 is fourteen above J at 2131361970, while K1, K2 and K3 are each exactly one
     * above J1, J2 and J3.
     */
    public static final int resIdK = 2131361984;
    public static final int resIdK0 = 2131362226;
    public static final int resIdK1 = 2131362436;
    public static final int resIdK2 = 2131362712;
    public static final int resIdK3 = 2131362953;
    public static final int resIdK4 = 2131363093;

    /**
     * L is one above K, and L4 at 2131363095 is two above K4 at 2131363093.
     */
    public static final int resIdL = 2131361985;
    public static final int resIdL0 = 2131362229;
    public static final int resIdL1 = 2131362438;
    public static final int resIdL2 = 2131362715;
    public static final int resIdL3 = 2131362954;
    public static final int resIdL4 = 2131363095;

    /**
     * M0 at 2131362230 and M2 at 2131362716 each follow L0 and L2 by one.
     */
    public static final int resIdM = 2131361988;
    public static final int resIdM0 = 2131362230;
    public static final int resIdM1 = 2131362441;
    public static final int resIdM2 = 2131362716;
    public static final int resIdM3 = 2131362955;
    public static final int resIdM4 = 2131363096;

    /**
     * N2 at 2131362722 is six above M2 at 2131362716, and N0 at 2131362232 is two above M0.
     */
    public static final int resIdN = 2131361989;
    public static final int resIdN0 = 2131362232;
    public static final int resIdN1 = 2131362442;
    public static final int resIdN2 = 2131362722;
    public static final int resIdN3 = 2131362958;
    public static final int resIdN4 = 2131363098;

    /**
     * O at 2131362009 is twenty above N at 2131361989, the widest step in the capital digitless
     * run, which otherwise moves by 1 to 15.
     */
    public static final int resIdO = 2131362009;
    public static final int resIdO0 = 2131362233;
    public static final int resIdO1 = 2131362443;
    public static final int resIdO2 = 2131362724;
    public static final int resIdO3 = 2131362974;
    public static final int resIdO4 = 2131363102;

    /**
     * O0 through S0 take the five consecutive values 2131362233 to 2131362237, so no value fits
     * between any two of them.
     */
    public static final int resIdP = 2131362024;
    public static final int resIdP0 = 2131362234;
    public static final int resIdP1 = 2131362446;
    public static final int resIdP2 = 2131362727;
    public static final int resIdP3 = 2131362976;
    public static final int resIdP4 = 2131363104;

    /**
     * Q4 at 2131363166 is 62 above P4 at 2131363104, the widest step among the capital level-4
     * values.
     */
    public static final int resIdQ = 2131362026;
    public static final int resIdQ0 = 2131362235;
    public static final int resIdQ1 = 2131362447;
    public static final int resIdQ2 = 2131362735;
    public static final int resIdQ3 = 2131362977;
    public static final int resIdQ4 = 2131363166;

    /**
     * After the Q4 jump, R4 at 2131363168 and S4 at 2131363170 each rise by two.
     */
    public static final int resIdR = 2131362028;
    public static final int resIdR0 = 2131362236;
    public static final int resIdR1 = 2131362448;
    public static final int resIdR2 = 2131362736;
    public static final int resIdR3 = 2131362982;
    public static final int resIdR4 = 2131363168;

    /**
     * S, at 2131362035, is seven above R at 2131362028, and S3 at 2131362984 is two above R3.
     */
    public static final int resIdS = 2131362035;
    public static final int resIdS0 = 2131362237;
    public static final int resIdS1 = 2131362449;
    public static final int resIdS2 = 2131362737;
    public static final int resIdS3 = 2131362984;
    public static final int resIdS4 = 2131363170;

    /**
     * T0 at 2131362244 is seven above S0, and T4 at 2131363180 is ten above S4 at 2131363170.
     */
    public static final int resIdT = 2131362036;
    public static final int resIdT0 = 2131362244;
    public static final int resIdT1 = 2131362452;
    public static final int resIdT2 = 2131362739;
    public static final int resIdT3 = 2131362987;
    public static final int resIdT4 = 2131363180;

    /**
     * U4 at 2131363206 is 26 above T4 at 2131363180.
     */
    public static final int resIdU = 2131362039;
    public static final int resIdU0 = 2131362246;
    public static final int resIdU1 = 2131362453;
    public static final int resIdU2 = 2131362742;
    public static final int resIdU3 = 2131362996;
    public static final int resIdU4 = 2131363206;

    /**
     * V0 at 2131362274 is 28 above U0 at 2131362246, the widest step among the capital level-0
     * values.
     */
    public static final int resIdV = 2131362045;
    public static final int resIdV0 = 2131362274;
    public static final int resIdV1 = 2131362455;
    public static final int resIdV2 = 2131362743;
    public static final int resIdV3 = 2131362997;
    public static final int resIdV4 = 2131363208;

    /**
     * W and W1 are one above V and V1, W2 at 2131362745 is two above V2, and W3 reaches
     * 2131363000.
     */
    public static final int resIdW = 2131362046;
    public static final int resIdW0 = 2131362281;
    public static final int resIdW1 = 2131362456;
    public static final int resIdW2 = 2131362745;
    public static final int resIdW3 = 2131363000;
    public static final int resIdW4 = 2131363210;

    /**
     * X at 2131362048 is two above W, and X2 at 2131362749 is four above W2.
     */
    public static final int resIdX = 2131362048;
    public static final int resIdX0 = 2131362282;
    public static final int resIdX1 = 2131362457;
    public static final int resIdX2 = 2131362749;
    public static final int resIdX3 = 2131363003;
    public static final int resIdX4 = 2131363212;

    /**
     * Y, at 2131362049, sits one above X, and Y4 at 2131363221 is nine above X4 at 2131363212.
     */
    public static final int resIdY = 2131362049;
    public static final int resIdY0 = 2131362284;
    public static final int resIdY1 = 2131362460;
    public static final int resIdY2 = 2131362750;
    public static final int resIdY3 = 2131363007;
    public static final int resIdY4 = 2131363221;

    /**
     * Z4 at 2131363222 is the highest capital value. The next value up in the whole table is
     * SmallA5 at 2131363223.
     */
    public static final int resIdZ = 2131362058;
    public static final int resIdZ0 = 2131362290;
    public static final int resIdZ1 = 2131362461;
    public static final int resIdZ2 = 2131362751;
    public static final int resIdZ3 = 2131363009;
    public static final int resIdZ4 = 2131363222;

    /**
     * Only the Small groups A to E have a sixth entry, with digit 5. SmallA at 2131361872 is the
     * lowest value in the class, and SmallA5 at 2131363223 starts the level-5 values.
     */
    public static final int resIdSmallA = 2131361872;
    public static final int resIdSmallA0 = 2131362059;
    public static final int resIdSmallA1 = 2131362298;
    public static final int resIdSmallA2 = 2131362462;
    public static final int resIdSmallA3 = 2131362752;
    public static final int resIdSmallA4 = 2131363010;
    public static final int resIdSmallA5 = 2131363223;

    /**
     * SmallB is one above SmallA, and SmallB0 at 2131362062 is three above SmallA0 at 2131362059.
     */
    public static final int resIdSmallB = 2131361873;
    public static final int resIdSmallB0 = 2131362062;
    public static final int resIdSmallB1 = 2131362300;
    public static final int resIdSmallB2 = 2131362463;
    public static final int resIdSmallB3 = 2131362753;
    public static final int resIdSmallB4 = 2131363011;
    public static final int resIdSmallB5 = 2131363225;

    /**
     * SmallC1 at 2131362324 is 24 above SmallB1 at 2131362300, and SmallC5 at 2131363231 is six
     * above SmallB5.
     */
    public static final int resIdSmallC = 2131361882;
    public static final int resIdSmallC0 = 2131362063;
    public static final int resIdSmallC1 = 2131362324;
    public static final int resIdSmallC2 = 2131362464;
    public static final int resIdSmallC3 = 2131362754;
    public static final int resIdSmallC4 = 2131363012;
    public static final int resIdSmallC5 = 2131363231;

    /**
     * SmallD0 and SmallD2 are one above SmallC0 and SmallC2, at 2131362064 and 2131362465.
     */
    public static final int resIdSmallD = 2131361884;
    public static final int resIdSmallD0 = 2131362064;
    public static final int resIdSmallD1 = 2131362325;
    public static final int resIdSmallD2 = 2131362465;
    public static final int resIdSmallD3 = 2131362755;
    public static final int resIdSmallD4 = 2131363013;
    public static final int resIdSmallD5 = 2131363235;

    /**
     * SmallE5 at 2131363238 is the highest value in the class. SmallE1 at 2131362357 is 32 above
     * SmallD1 at 2131362325.
     */
    public static final int resIdSmallE = 2131361885;
    public static final int resIdSmallE0 = 2131362065;
    public static final int resIdSmallE1 = 2131362357;
    public static final int resIdSmallE2 = 2131362468;
    public static final int resIdSmallE3 = 2131362756;
    public static final int resIdSmallE4 = 2131363015;
    public static final int resIdSmallE5 = 2131363238;

    /**
     * From SmallF on, groups stop at digit 4, so SmallF4 at 2131363024 has no level-5 partner.
     */
    public static final int resIdSmallF = 2131361890;
    public static final int resIdSmallF0 = 2131362066;
    public static final int resIdSmallF1 = 2131362358;
    public static final int resIdSmallF2 = 2131362469;
    public static final int resIdSmallF3 = 2131362757;
    public static final int resIdSmallF4 = 2131363024;

    /**
     * SmallG at 2131361904 is fourteen above SmallF at 2131361890.
     */
    public static final int resIdSmallG = 2131361904;
    public static final int resIdSmallG0 = 2131362067;
    public static final int resIdSmallG1 = 2131362360;
    public static final int resIdSmallG2 = 2131362475;
    public static final int resIdSmallG3 = 2131362758;
    public static final int resIdSmallG4 = 2131363026;

    /**
     * SmallH3 at 2131362760 is two above SmallG3, and SmallH4 at 2131363027 is one above SmallG4.
     */
    public static final int resIdSmallH = 2131361906;
    public static final int resIdSmallH0 = 2131362068;
    public static final int resIdSmallH1 = 2131362361;
    public static final int resIdSmallH2 = 2131362476;
    public static final int resIdSmallH3 = 2131362760;
    public static final int resIdSmallH4 = 2131363027;

    /**
     * SmallI3 at 2131362763 is three above SmallH3, and SmallI4 at 2131363029 is two above
     * SmallH4.
     */
    public static final int resIdSmallI = 2131361912;
    public static final int resIdSmallI0 = 2131362069;
    public static final int resIdSmallI1 = 2131362362;
    public static final int resIdSmallI2 = 2131362477;
    public static final int resIdSmallI3 = 2131362763;
    public static final int resIdSmallI4 = 2131363029;

    /**
     * SmallC0 through SmallJ0 take eight consecutive values, 2131362063 to 2131362070.
     */
    public static final int resIdSmallJ = 2131361914;
    public static final int resIdSmallJ0 = 2131362070;
    public static final int resIdSmallJ1 = 2131362366;
    public static final int resIdSmallJ2 = 2131362478;
    public static final int resIdSmallJ3 = 2131362764;
    public static final int resIdSmallJ4 = 2131363031;

    /**
     * SmallK0 at 2131362076 is six above SmallJ0, ending that consecutive run.
     */
    public static final int resIdSmallK = 2131361915;
    public static final int resIdSmallK0 = 2131362076;
    public static final int resIdSmallK1 = 2131362367;
    public static final int resIdSmallK2 = 2131362483;
    public static final int resIdSmallK3 = 2131362766;
    public static final int resIdSmallK4 = 2131363032;

    /**
     * SmallL3 at 2131362780 is fourteen above SmallK3 at 2131362766.
     */
    public static final int resIdSmallL = 2131361917;
    public static final int resIdSmallL0 = 2131362077;
    public static final int resIdSmallL1 = 2131362371;
    public static final int resIdSmallL2 = 2131362484;
    public static final int resIdSmallL3 = 2131362780;
    public static final int resIdSmallL4 = 2131363041;

    /**
     * SmallM4 at 2131363045 is four above SmallL4 at 2131363041.
     */
    public static final int resIdSmallM = 2131361921;
    public static final int resIdSmallM0 = 2131362079;
    public static final int resIdSmallM1 = 2131362373;
    public static final int resIdSmallM2 = 2131362486;
    public static final int resIdSmallM3 = 2131362781;
    public static final int resIdSmallM4 = 2131363045;

    /**
     * SmallN2 at 2131362493 is seven above SmallM2 at 2131362486.
     */
    public static final int resIdSmallN = 2131361922;
    public static final int resIdSmallN0 = 2131362084;
    public static final int resIdSmallN1 = 2131362378;
    public static final int resIdSmallN2 = 2131362493;
    public static final int resIdSmallN3 = 2131362788;
    public static final int resIdSmallN4 = 2131363050;

    /**
     * SmallO, at 2131361923, is one above SmallN, and SmallO1 at 2131362381 is three above
     * SmallN1.
     */
    public static final int resIdSmallO = 2131361923;
    public static final int resIdSmallO0 = 2131362086;
    public static final int resIdSmallO1 = 2131362381;
    public static final int resIdSmallO2 = 2131362494;
    public static final int resIdSmallO3 = 2131362789;
    public static final int resIdSmallO4 = 2131363052;

    /**
     * SmallP0 at 2131362087 is one above SmallO0, and SmallP2 at 2131362497 is three above
     * SmallO2.
     */
    public static final int resIdSmallP = 2131361925;
    public static final int resIdSmallP0 = 2131362087;
    public static final int resIdSmallP1 = 2131362382;
    public static final int resIdSmallP2 = 2131362497;
    public static final int resIdSmallP3 = 2131362791;
    public static final int resIdSmallP4 = 2131363053;

    /**
     * SmallQ2 at 2131362502 is five above SmallP2, just before the widest level-2 step.
     */
    public static final int resIdSmallQ = 2131361929;
    public static final int resIdSmallQ0 = 2131362088;
    public static final int resIdSmallQ1 = 2131362383;
    public static final int resIdSmallQ2 = 2131362502;
    public static final int resIdSmallQ3 = 2131362796;
    public static final int resIdSmallQ4 = 2131363054;

    /**
     * SmallR2 at 2131362565 is 63 above SmallQ2 at 2131362502, the widest step among the Small
     * level-2 values.
     */
    public static final int resIdSmallR = 2131361930;
    public static final int resIdSmallR0 = 2131362093;
    public static final int resIdSmallR1 = 2131362385;
    public static final int resIdSmallR2 = 2131362565;
    public static final int resIdSmallR3 = 2131362797;
    public static final int resIdSmallR4 = 2131363057;

    /**
     * SmallS2 at 2131362575 is ten above SmallR2, and SmallS4 at 2131363060 is three above
     * SmallR4.
     */
    public static final int resIdSmallS = 2131361931;
    public static final int resIdSmallS0 = 2131362096;
    public static final int resIdSmallS1 = 2131362386;
    public static final int resIdSmallS2 = 2131362575;
    public static final int resIdSmallS3 = 2131362798;
    public static final int resIdSmallS4 = 2131363060;

    /**
     * SmallT, at 2131361932, is one above SmallS, and SmallT2 at 2131362578 is three above
     * SmallS2.
     */
    public static final int resIdSmallT = 2131361932;
    public static final int resIdSmallT0 = 2131362097;
    public static final int resIdSmallT1 = 2131362387;
    public static final int resIdSmallT2 = 2131362578;
    public static final int resIdSmallT3 = 2131362799;
    public static final int resIdSmallT4 = 2131363061;

    /**
     * SmallU2 at 2131362627 is 49 above SmallT2 at 2131362578.
     */
    public static final int resIdSmallU = 2131361939;
    public static final int resIdSmallU0 = 2131362099;
    public static final int resIdSmallU1 = 2131362388;
    public static final int resIdSmallU2 = 2131362627;
    public static final int resIdSmallU3 = 2131362809;
    public static final int resIdSmallU4 = 2131363062;

    /**
     * SmallV3 at 2131362836 is 27 above SmallU3 at 2131362809.
     */
    public static final int resIdSmallV = 2131361940;
    public static final int resIdSmallV0 = 2131362103;
    public static final int resIdSmallV1 = 2131362390;
    public static final int resIdSmallV2 = 2131362631;
    public static final int resIdSmallV3 = 2131362836;
    public static final int resIdSmallV4 = 2131363063;

    /**
     * SmallW2 at 2131362656 is 25 above SmallV2 at 2131362631.
     */
    public static final int resIdSmallW = 2131361941;
    public static final int resIdSmallW0 = 2131362104;
    public static final int resIdSmallW1 = 2131362392;
    public static final int resIdSmallW2 = 2131362656;
    public static final int resIdSmallW3 = 2131362837;
    public static final int resIdSmallW4 = 2131363066;

    /**
     * SmallX3 at 2131362850 is fourteen above SmallW3 at 2131362837.
     */
    public static final int resIdSmallX = 2131361943;
    public static final int resIdSmallX0 = 2131362108;
    public static final int resIdSmallX1 = 2131362393;
    public static final int resIdSmallX2 = 2131362672;
    public static final int resIdSmallX3 = 2131362850;
    public static final int resIdSmallX4 = 2131363068;

    /**
     * SmallY2 at 2131362683 is eleven above SmallX2 at 2131362672.
     */
    public static final int resIdSmallY = 2131361944;
    public static final int resIdSmallY0 = 2131362114;
    public static final int resIdSmallY1 = 2131362394;
    public static final int resIdSmallY2 = 2131362683;
    public static final int resIdSmallY3 = 2131362860;
    public static final int resIdSmallY4 = 2131363069;

    /**
     * SmallZ values top each Small level. SmallZ, SmallZ1 and SmallZ2 are one below A, A1 and A2,
     * and SmallZ4 at 2131363070 is two below A4.
     */
    public static final int resIdSmallZ = 2131361945;
    public static final int resIdSmallZ0 = 2131362116;
    public static final int resIdSmallZ1 = 2131362395;
    public static final int resIdSmallZ2 = 2131362684;
    public static final int resIdSmallZ3 = 2131362871;
    public static final int resIdSmallZ4 = 2131363070;

    // Names the screens use, as aliases of the ids in the resources.
    public static final int EditText = R.id.EditText;
    /**
     * Each alias holds the same int as the R.id field on its right. Comparing a view id against
     * either name gives the same answer, and none of these aliases relies on the literal values
     * above.
     */
    public static final int absentCheckbox = R.id.absentCheckbox;
    public static final int addressChip = R.id.addressChip;
    public static final int amountEditText = R.id.amountEditText;
    public static final int appBar = R.id.appBar;
    public static final int arrow_down_img = R.id.arrow_down_img;
    public static final int arrow_up_img = R.id.arrow_up_img;
    public static final int bottomPanel = R.id.bottomPanel;
    public static final int brandContainer = R.id.brandContainer;
    public static final int brandFlow = R.id.brandFlow;
    public static final int btCancelable = R.id.btCancelable;
    public static final int bt_clear = R.id.bt_clear;
    public static final int btn_add_split = R.id.btn_add_split;
    public static final int btn_confirm = R.id.btn_confirm;
    public static final int btn_confirm_split = R.id.btn_confirm_split;
    public static final int btn_new_link = R.id.btn_new_link;
    /**
     * buttonConfirm and button_confirm both read R.id.button_confirm, so they always hold the same
     * value. Code that tells views apart by id cannot tell these two names apart.
     */
    public static final int buttonConfirm = R.id.button_confirm;
    public static final int buttonReject = R.id.buttonReject;
    public static final int button_confirm = R.id.button_confirm;
    public static final int button_skip = R.id.button_skip;
    public static final int cancelButton = R.id.cancelButton;
    public static final int cardInfoText = R.id.cardInfoText;
    public static final int cardNumberInput = R.id.cardNumberInput;
    public static final int cardNumberLayout = R.id.cardNumberLayout;
    public static final int card_view_new_split = R.id.card_view_new_split;
    public static final int card_view_suppliers_list = R.id.card_view_suppliers_list;
    public static final int card_view_suppliers_payments_list = R.id.card_view_suppliers_payments_list;
    public static final int charge_amount_layout = R.id.charge_amount_layout;
    public static final int charge_frequency_holder = R.id.charge_frequency_holder;
    public static final int charge_frequency_layout = R.id.charge_frequency_layout;
    public static final int charge_value_layout = R.id.charge_value_layout;
    public static final int checkBox = R.id.checkBox;
    public static final int clear_money_button = R.id.clear_money_button;
    public static final int clear_percent_button = R.id.clear_percent_button;
    public static final int clientName = R.id.clientName;
    public static final int clientNameText = R.id.clientNameText;
    public static final int client_document_layout = R.id.client_document_layout;
    public static final int client_name_layout = R.id.client_name_layout;
    public static final int closeButton = R.id.closeButton;
    public static final int confirmButton = R.id.confirmButton;
    public static final int contact_consultant_text = R.id.contact_consultant_text;
    public static final int creditRecyclerView = R.id.creditRecyclerView;
    public static final int credit_tag_container = R.id.credit_tag_container;
    public static final int dateHeader = R.id.dateHeader;
    public static final int dateText = R.id.dateText;
    public static final int debitRecyclerView = R.id.debitRecyclerView;
    public static final int debit_tag_container = R.id.debit_tag_container;
    public static final int disapproveCause = R.id.disapproveCause;
    public static final int doneButton = R.id.doneButton;
    public static final int edit_expiration_date_img = R.id.edit_expiration_date_img;
    public static final int emailToggleButton = R.id.emailToggleButton;
    public static final int expirationDateInput = R.id.expirationDateInput;
    public static final int finishButton = R.id.finishButton;
    public static final int flState = R.id.flState;
    public static final int flexible_recurrence_radio = R.id.flexible_recurrence_radio;
    public static final int form_header = R.id.form_header;
    public static final int headerText = R.id.headerText;
    public static final int hide_values_toggle = R.id.hide_values_toggle;
    public static final int illegibleCheckbox = R.id.illegibleCheckbox;
    public static final int infoAdditionalMsgText = R.id.infoAdditionalMsgText;
    public static final int infoMsgImage = R.id.infoMsgImage;
    public static final int infoMsgText = R.id.infoMsgText;
    public static final int inputEmail = R.id.inputEmail;
    public static final int installmentChip = R.id.installmentChip;
    public static final int installmentLabel = R.id.installmentLabel;
    public static final int installmentPaymentText = R.id.installmentPaymentText;
    public static final int installmentText = R.id.installmentText;
    public static final int installmentValue = R.id.installmentValue;
    public static final int installmentsCard = R.id.installmentsCard;
    public static final int installmentsNumber = R.id.installmentsNumber;
    public static final int installmentsText = R.id.installmentsText;
    public static final int installments_option = R.id.installments_option;
    public static final int installments_spinner = R.id.installments_spinner;
    public static final int interestTag = R.id.interestTag;
    public static final int itemsRecyclerView = R.id.itemsRecyclerView;
    public static final int layoutAuthorization = R.id.layoutAuthorization;
    public static final int layoutTransactionStatus = R.id.layoutTransactionStatus;
    public static final int layout_card_holder = R.id.layout_card_holder;
    public static final int layout_tutorial = R.id.layout_tutorial;
    public static final int layout_value = R.id.layout_value;
    public static final int linkAccessedImg = R.id.linkAccessedImg;
    public static final int list_order_attempts = R.id.list_order_attempts;
    public static final int merchantPaymentBeneficiary = R.id.merchantPaymentBeneficiary;
    public static final int merchantPaymentDate = R.id.merchantPaymentDate;
    public static final int merchantPaymentStatus = R.id.merchantPaymentStatus;
    public static final int merchantPaymentStatusChip = R.id.merchantPaymentStatusChip;
    public static final int merchantPaymentValue = R.id.merchantPaymentValue;
    public static final int messageTextView = R.id.messageTextView;
    public static final int moneyEditText = R.id.moneyEditText;
    public static final int money_radio = R.id.money_radio;
    public static final int money_value_layout = R.id.money_value_layout;
    public static final int moreDetailsButton = R.id.moreDetailsButton;
    public static final int motionLayout = R.id.motionLayout;
    /**
     * negativeButton and negative_button read two separate R.id fields, unlike pairs such as
     * buttonConfirm and button_confirm that share one.
     */
    public static final int negativeButton = R.id.negativeButton;
    public static final int negative_button = R.id.negative_button;
    public static final int newPaymentButton = R.id.newPaymentButton;
    public static final int nextButton = R.id.nextButton;
    public static final int notificationAddress = R.id.notificationAddress;
    public static final int notificationDateText = R.id.notificationDateText;
    public static final int notificationDescriptionText = R.id.notificationDescriptionText;
    public static final int notificationMethodText = R.id.notificationMethodText;
    public static final int of_value = R.id.of_value;
    public static final int orderAmount = R.id.orderAmount;
    public static final int orderCreationDate = R.id.orderCreationDate;
    public static final int orderStatusName = R.id.orderStatusName;
    public static final int orderTypeChip = R.id.orderTypeChip;
    public static final int order_description_message_layout = R.id.order_description_message_layout;
    public static final int ownerDocumentLayout = R.id.ownerDocumentLayout;
    public static final int ownerNameLayout = R.id.ownerNameLayout;
    /**
     * paymentDate reads R.id.payment_date under a different name. A search for the R.id name alone
     * will miss the places that use it through this alias.
     */
    public static final int paymentDate = R.id.payment_date;
    public static final int paymentDateText = R.id.paymentDateText;
    /**
     * paymentStatusChip and paymentValue likewise read the underscore names payment_status_chip
     * and payment_value.
     */
    public static final int paymentStatusChip = R.id.payment_status_chip;
    public static final int paymentStatusName = R.id.paymentStatusName;
    public static final int paymentValue = R.id.payment_value;
    public static final int percentEditText = R.id.percentEditText;
    public static final int percent_radio = R.id.percent_radio;
    public static final int percent_value_layout = R.id.percent_value_layout;
    public static final int phoneNumberInput = R.id.phoneNumberInput;
    public static final int phoneNumberLayout = R.id.phoneNumberLayout;
    public static final int positive_button = R.id.positive_button;
    public static final int productName = R.id.productName;
    /**
     * progressBar reads R.id.progress_bar. Renaming the R.id entry means changing the right-hand
     * side here, not the alias name.
     */
    public static final int progressBar = R.id.progress_bar;
    public static final int radio_group_pinpad = R.id.radio_group_pinpad;
    public static final int receiptButton = R.id.receiptButton;
    public static final int receiptText = R.id.receiptText;
    public static final int receivablesQuantity = R.id.receivablesQuantity;
    public static final int receivablesValue = R.id.receivablesValue;
    public static final int receivedValueEditText = R.id.receivedValueEditText;
    public static final int recipientInput = R.id.recipientInput;
    public static final int recipientLayout = R.id.recipientLayout;
    public static final int recurrenceCard = R.id.recurrenceCard;
    /**
     * recurrenceDatesList reads R.id.recycler_view_dates, a name that shares no words with the
     * alias.
     */
    public static final int recurrenceDatesList = R.id.recycler_view_dates;
    public static final int recurrent_option = R.id.recurrent_option;
    public static final int recyclerReceiptList = R.id.recyclerReceiptList;
    /**
     * recyclerView and recycler_view read two separate R.id fields despite their similar names.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int recycler_view = R.id.recycler_view;
    public static final int recycler_view_credit = R.id.recycler_view_credit;
    public static final int recycler_view_debit = R.id.recycler_view_debit;
    public static final int recycler_view_installments = R.id.recycler_view_installments;
    public static final int recycler_view_simulator_items = R.id.recycler_view_simulator_items;
    public static final int rejectedStatusText = R.id.rejectedStatusText;
    /**
     * reloadLayout reads R.id.reload_layout under a different spelling.
     */
    public static final int reloadLayout = R.id.reload_layout;
    public static final int resendButton = R.id.resendButton;
    public static final int resetButton = R.id.resetButton;
    public static final int resultHeader = R.id.resultHeader;
    public static final int retryView = R.id.retryView;
    public static final int rl_counter = R.id.rl_counter;
    public static final int rootLayout = R.id.rootLayout;
    /**
     * rv reads R.id.rv as it stands.
     */
    public static final int rv = R.id.rv;
    public static final int rv_add_split = R.id.rv_add_split;
    public static final int saleStatusSubtitle = R.id.saleStatusSubtitle;
    public static final int saleStatusTitle = R.id.saleStatusTitle;
    public static final int saleValueText = R.id.saleValueText;
    public static final int sale_value_label = R.id.sale_value_label;
    public static final int sale_value_text_input = R.id.sale_value_text_input;
    public static final int scrollView = R.id.scrollView;
    public static final int searchListField = R.id.searchListField;
    public static final int securityCodeInput = R.id.securityCodeInput;
    public static final int sendButton = R.id.sendButton;
    public static final int sendEmailLayout = R.id.sendEmailLayout;
    public static final int service_description_input_layout = R.id.service_description_input_layout;
    public static final int service_description_layout = R.id.service_description_layout;
    public static final int single_charge_value_text = R.id.single_charge_value_text;
    public static final int skipButton = R.id.skipButton;
    /**
     * smsToggleButton reads R.id.btn_toogle_sms. The right-hand name must match the R.id field
     * exactly, or this line does not compile.
     */
    public static final int smsToggleButton = R.id.btn_toogle_sms;
    public static final int splitDisableCardView = R.id.splitDisableCardView;
    public static final int splitItemCardView = R.id.splitItemCardView;
    public static final int splitItemDescription = R.id.splitItemDescription;
    public static final int splitItemIcon = R.id.splitItemIcon;
    public static final int splitItemProgressBar = R.id.splitItemProgressBar;
    public static final int splitItemRelativeLayout = R.id.splitItemRelativeLayout;
    public static final int splitItemStatus = R.id.splitItemStatus;
    public static final int splitItemValue = R.id.splitItemValue;
    public static final int splitPaymentDate = R.id.splitPaymentDate;
    public static final int splitValue = R.id.splitValue;
    public static final int statusChip = R.id.statusChip;
    public static final int statusText = R.id.statusText;
    /**
     * summaryHeader reads R.id.summary_header.
     */
    public static final int summaryHeader = R.id.summary_header;
    public static final int supplierCheckBox = R.id.supplierCheckBox;
    public static final int supplierDetailsButton = R.id.supplierDetailsButton;
    /**
     * supplierName reads R.id.supplier_name, a different field from supplierNameText just below.
     */
    public static final int supplierName = R.id.supplier_name;
    public static final int supplierNameText = R.id.supplierNameText;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    /**
     * tabLayout and tab_layout both read R.id.tab_layout, so they always hold one value.
     */
    public static final int tabLayout = R.id.tab_layout;
    public static final int tab_layout = R.id.tab_layout;
    public static final int terminalIdText = R.id.terminalIdText;
    public static final int textCancelOrderMessage = R.id.textCancelOrderMessage;
    public static final int textDescription = R.id.textDescription;
    /**
     * textField1, textField6 and textField8 each read the R.id field of the same name.
     */
    public static final int textField1 = R.id.textField1;
    public static final int textField6 = R.id.textField6;
    public static final int textField8 = R.id.textField8;
    public static final int textLimitExceed = R.id.textLimitExceed;
    public static final int textViewError = R.id.textViewError;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    /**
     * toolbarTitle and toolbar_title both read R.id.toolbar_title.
     */
    public static final int toolbarTitle = R.id.toolbar_title;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int touchOverlay = R.id.touchOverlay;
    public static final int transactionDate = R.id.transactionDate;
    public static final int transactionInstallmentValue = R.id.transactionInstallmentValue;
    public static final int transactionNumberText = R.id.transactionNumberText;
    public static final int transactionRow = R.id.transactionRow;
    public static final int transactionStatusLabel = R.id.transactionStatusLabel;
    public static final int transactionStatusValue = R.id.transactionStatusValue;
    public static final int transactionValue = R.id.transactionValue;
    public static final int transactionValueText = R.id.transactionValueText;
    public static final int tutorialNavBtnsContainer = R.id.tutorialNavBtnsContainer;
    public static final int txtMessage = R.id.txtMessage;
    public static final int valueText = R.id.valueText;
    /**
     * viewPager and viewpager read two separate R.id fields that differ only in letter case.
     */
    public static final int viewPager = R.id.viewPager;
    public static final int view_holder = R.id.view_holder;
    public static final int viewpager = R.id.viewpager;
}
