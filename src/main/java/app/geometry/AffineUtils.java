/*
 * Static helpers for affine transforms stored as fields a to f, with e and f in the translation
 * slots; each method writes its result into an existing transform instead of allocating a new one.
 */
package app.geometry;

import app.core.geometry.AffineTransform;

public final class AffineUtils {
    public static void copy(AffineTransform src, AffineTransform dest) {
        dest.setTransform(src);
    }

    // Leaves the transform unchanged when it is (nearly) singular.
    public static void inverse(AffineTransform transform) {
        double determinant = transform.getDeterminant();
        // Near-zero determinants are skipped so the division cannot blow up; with a=d=2, b=c=0,
        // e=4, f=0 and determinant 4, the result is a=d=0.5 and e=(0-8)/4=-2.
        if (Math.abs(determinant) >= 1.0E-10D) {
            double inverseDeterminant = 1.0D / determinant;
            // All six arguments are evaluated from the old fields before setTransform runs, so the
            // in-place update never reads a half-written value.
            transform.setTransform(transform.d * inverseDeterminant, -transform.b * inverseDeterminant, -transform.c * inverseDeterminant, transform.a * inverseDeterminant, (transform.c * transform.f - transform.d * transform.e) * inverseDeterminant, (transform.b * transform.e - transform.a * transform.f) * inverseDeterminant);
        }

    }

    // Copies the input unchanged when it is (nearly) singular.
    public static void inverse(AffineTransform in, AffineTransform out) {
        double determinant = in.getDeterminant();
        if (Math.abs(determinant) < 1.0E-10D) {
            out.setTransform(in);
        } else {
            double inverseDeterminant = 1.0D / determinant;
            out.setTransform(in.d * inverseDeterminant, -in.b * inverseDeterminant, -in.c * inverseDeterminant, in.a * inverseDeterminant, (in.c * in.f - in.d * in.e) * inverseDeterminant, (in.b * in.e - in.a * in.f) * inverseDeterminant);
        }

    }

    public static void multiply(AffineTransform transform, AffineTransform o) {
        transform.multiply(o);
    }

    public static void preConcate(AffineTransform thiz, AffineTransform other) {
        // Results are held in locals because thiz is both input and output; assigning thiz.a early
        // would corrupt rm01 and the rows below it.
        double rm00 = thiz.a * other.a + thiz.b * other.c;
        double rm01 = thiz.a * other.b + thiz.b * other.d;
        double rm10 = thiz.c * other.a + thiz.d * other.c;
        double rm11 = thiz.c * other.b + thiz.d * other.d;
        double rm20 = thiz.e * other.a + thiz.f * other.c + other.e;
        double rm21 = thiz.e * other.b + thiz.f * other.d + other.f;
        thiz.a = rm00;
        thiz.b = rm01;
        thiz.c = rm10;
        thiz.d = rm11;
        thiz.e = rm20;
        thiz.f = rm21;
    }
}
