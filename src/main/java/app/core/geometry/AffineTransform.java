package app.core.geometry;

/**
 * A 2-D affine transform: x' = a*x + c*y + e, y' = b*x + d*y + f.
 */
public class AffineTransform {
    public double a = 1, b, c, d = 1, e, f;

    public void setTransform(double a, double b, double c, double d, double e, double f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public void setTransform(AffineTransform t) {
        setTransform(t.a, t.b, t.c, t.d, t.e, t.f);
    }

    public double getDeterminant() {
        return a * d - b * c;
    }

    /** This transform followed by o. */
    public void multiply(AffineTransform o) {
        setTransform(a * o.a + b * o.c, a * o.b + b * o.d, c * o.a + d * o.c, c * o.b + d * o.d,
                e * o.a + f * o.c + o.e, e * o.b + f * o.d + o.f);
    }
}
