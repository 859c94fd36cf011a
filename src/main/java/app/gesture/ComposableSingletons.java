/*
 * Holds 37 composable lambda singletons as static final fields. Each is built once by
 * composableLambdaInstance from a group key, tracked set to false, and a body object. All of them
 * are created together, top to bottom, the first time any field of the class is read. After that,
 * every composition that uses a field gets the same instance instead of allocating a lambda on
 * each recomposition.
 */
package app.gesture;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The class is abstract and has only static fields, so it is never instantiated and serves purely
 * as a holder for the shared lambdas.
 */
public abstract class ComposableSingletons {
    /**
     * The first argument is the group key Compose records for this lambda's content. Every field
     * has its own key, and changing a key changes the group's identity, so the slot table treats
     * the content as new.
     */
    public static final ComposableLambda composableA = ComposableLambdaKt.composableLambdaInstance(-1384638389, false, new androidx.compose.ui.text.c_2(27));
    /**
     * tracked is false for every field. These lambdas are built without a composer, and their body
     * object is fixed when the class loads. Anything that varies per call must arrive through the
     * parameters Compose passes when it invokes them, not through captured values.
     */
    public static final ComposableLambda composableB = ComposableLambdaKt.composableLambdaInstance(-2054956187, false, new androidx.compose.runtime.changelist.a_2(4));
    public static final ComposableLambda composableC = ComposableLambdaKt.composableLambdaInstance(-1818786364, false, new androidx.compose.runtime.changelist.a_2(16));
    public static final ComposableLambda composableD = ComposableLambdaKt.composableLambdaInstance(-1582616541, false, new androidx.compose.runtime.changelist.a_2(25));
    public static final ComposableLambda composableE = ComposableLambdaKt.composableLambdaInstance(1784294798, false, new androidx.compose.runtime.changelist.a_2(26));
    public static final ComposableLambda composableF = ComposableLambdaKt.composableLambdaInstance(1110228013, false, new androidx.compose.runtime.changelist.a_2(27));
    public static final ComposableLambda composableG = ComposableLambdaKt.composableLambdaInstance(436161228, false, new androidx.compose.runtime.changelist.a_2(28));
    public static final ComposableLambda composableH = ComposableLambdaKt.composableLambdaInstance(-1388393299, false, new androidx.compose.runtime.changelist.a_2(29));
    /**
     * Fields I, J and M to S each use ComposableLambdas with one of the arguments 0 to 8. The
     * other fields take their bodies from classes in androidx.compose packages.
     */
    public static final ComposableLambda composableI = ComposableLambdaKt.composableLambdaInstance(-2062460084, false, new ComposableLambdas(0));
    public static final ComposableLambda composableJ = ComposableLambdaKt.composableLambdaInstance(-266114100, false, new ComposableLambdas(1));
    public static final ComposableLambda composableK = ComposableLambdaKt.composableLambdaInstance(-940180885, false, new androidx.compose.runtime.changelist.a_2(13));
    public static final ComposableLambda composableL = ComposableLambdaKt.composableLambdaInstance(-1614247670, false, new androidx.compose.runtime.changelist.a_2(24));
    public static final ComposableLambda composableM = ComposableLambdaKt.composableLambdaInstance(2006652841, false, new ComposableLambdas(2));
    public static final ComposableLambda composableN = ComposableLambdaKt.composableLambdaInstance(-2118452072, false, new ComposableLambdas(3));
    public static final ComposableLambda composableO = ComposableLambdaKt.composableLambdaInstance(-625336555, false, new ComposableLambdas(4));
    public static final ComposableLambda composableP = ComposableLambdaKt.composableLambdaInstance(-1802397359, false, new ComposableLambdas(5));
    public static final ComposableLambda composableQ = ComposableLambdaKt.composableLambdaInstance(-1040516048, false, new ComposableLambdas(6));
    public static final ComposableLambda composableR = ComposableLambdaKt.composableLambdaInstance(-278634737, false, new ComposableLambdas(7));
    public static final ComposableLambda composableS = ComposableLambdaKt.composableLambdaInstance(-1328878416, false, new ComposableLambdas(8));
    /**
     * Construction order follows field order, not the letter suffixes. If any initializer throws,
     * class initialization aborts: the first read fails with ExceptionInInitializerError and later
     * reads fail with NoClassDefFoundError.
     */
    public static final ComposableLambda composableT = ComposableLambdaKt.composableLambdaInstance(-566997105, false, new androidx.compose.runtime.changelist.a_2(3));
    public static final ComposableLambda composableU = ComposableLambdaKt.composableLambdaInstance(985758332, false, new androidx.compose.runtime.changelist.a_2(5));
    public static final ComposableLambda composableV = ComposableLambdaKt.composableLambdaInstance(-381840530, false, new androidx.compose.runtime.changelist.a_2(6));
    public static final ComposableLambda composableW = ComposableLambdaKt.composableLambdaInstance(380040781, false, new androidx.compose.runtime.changelist.a_2(7));
    public static final ComposableLambda composableX = ComposableLambdaKt.composableLambdaInstance(1141922092, false, new androidx.compose.runtime.changelist.a_2(8));
    public static final ComposableLambda composableY = ComposableLambdaKt.composableLambdaInstance(1903803403, false, new androidx.compose.runtime.changelist.a_2(9));
    public static final ComposableLambda composableZ = ComposableLambdaKt.composableLambdaInstance(1932796218, false, new androidx.compose.runtime.changelist.a_2(10));
    public static final ComposableLambda composableAA = ComposableLambdaKt.composableLambdaInstance(1859576542, false, new androidx.compose.runtime.changelist.a_2(11));
    public static final ComposableLambda composableAB = ComposableLambdaKt.composableLambdaInstance(154169122, false, new androidx.compose.runtime.changelist.a_2(12));
    public static final ComposableLambda composableAC = ComposableLambdaKt.composableLambdaInstance(-1541854237, false, new androidx.compose.runtime.changelist.a_2(14));
    public static final ComposableLambda composableAD = ComposableLambdaKt.composableLambdaInstance(1057089700, false, new androidx.compose.runtime.changelist.a_2(15));
    public static final ComposableLambda composableAE = ComposableLambdaKt.composableLambdaInstance(-202408490, false, new androidx.compose.runtime.changelist.a_2(17));
    public static final ComposableLambda composableAF = ComposableLambdaKt.composableLambdaInstance(-280336476, false, new androidx.compose.runtime.changelist.a_2(18));
    public static final ComposableLambda composableAG = ComposableLambdaKt.composableLambdaInstance(-1976359835, false, new androidx.compose.runtime.changelist.a_2(19));
    public static final ComposableLambda composableAH = ComposableLambdaKt.composableLambdaInstance(1649894373, false, new androidx.compose.runtime.changelist.a_2(20));
    public static final ComposableLambda composableAI = ComposableLambdaKt.composableLambdaInstance(-46128986, false, new androidx.compose.runtime.changelist.a_2(21));
    public static final ComposableLambda composableAJ = ComposableLambdaKt.composableLambdaInstance(-1742152345, false, new androidx.compose.runtime.changelist.a_2(22));
    public static final ComposableLambda composableAK = ComposableLambdaKt.composableLambdaInstance(1293316761, false, new androidx.compose.runtime.changelist.a_2(23));
}
