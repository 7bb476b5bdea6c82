/*
 * Immutable pair of start and end colour ints with value equality: two gradients are equal exactly
 * when both colours match, which keeps equals consistent with hashCode.
 */
package app.model;

public final class Gradient {
    public final int endColor;
    public final int startColor;

    public Gradient(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof Gradient) {
                Gradient other = (Gradient)object;
                if (this.startColor == other.startColor && this.endColor == other.endColor) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For start 2 and end 5 this gives 2*31+5 = 67; large values wrap in int arithmetic, which
        // still hashes consistently.
        return this.startColor * 31 + this.endColor;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Gradient(startColor=");
        builder.append(this.startColor);
        builder.append(", endColor=");
        builder.append(this.endColor);
        builder.append(")");
        return builder.toString();
    }
}
