/*
 * Cuts armor faces into horizontal bands around the knee and gives each vertex blend weights for
 * three joints based on its height in pixel units. split clips a polygon against fixed y planes by
 * running clip twice per band, and clip builds crossing points with Vertex.mix. weights maps a
 * height to thigh, knee and calf shares that always sum to one. Both rely on the same y scale,
 * with the knee band centred on 6.
 */
package net.mcreator.minehuntercraftgn.compat.epicfight;

import java.util.ArrayList;
import java.util.List;

public final class ArmorKneeGeometry {

    public record Vertex(float x, float y, float z, float u, float v) {

        /**
         * Linear interpolation of all five components: amount 0 gives this vertex, 1 gives other,
         * and 0.5 gives the midpoint.
         */
        public Vertex mix(Vertex other, float amount) {
            return new Vertex(
                    x + (other.x - x) * amount,
                    y + (other.y - y) * amount,
                    z + (other.z - z) * amount,
                    u + (other.u - u) * amount,
                    v + (other.v - v) * amount
            );
        }
    }

    public record Weights(float thigh, float knee, float calf) {
    }

    /**
     * The thigh share rises from 0 at y=6 to 1 at y=7, the calf share rises from 0 at y=6 to 1 at
     * y=5, and the knee takes the rest. For example, y=6.25 gives thigh 0.25, calf 0 and knee
     * 0.75, while y=6 gives knee 1.
     */
    public static Weights weights(float y) {
        float thigh = Math.max(0f, Math.min(1f, y - 6f));
        float calf = Math.max(0f, Math.min(1f, 6f - y));
        return new Weights(thigh, 1f - thigh - calf, calf);
    }

    public static List<List<Vertex>> split(List<Vertex> face) {
        float minimum = Float.POSITIVE_INFINITY;
        float maximum = Float.NEGATIVE_INFINITY;
        for (Vertex vertex : face) {
            minimum = Math.min(minimum, vertex.y);
            maximum = Math.max(maximum, vertex.y);
        }
        // A face whose y values all lie within 1e-5 has nothing to cut, so it is returned whole.
        if (maximum - minimum < 1.0e-5f) {
            return List.of(face);
        }

        // Band edges sit every half pixel from 5 to 7 so the weight ramps are sampled finely, and
        // the outer sentinels catch everything above and below.
        float[] cuts = {
                -Float.MAX_VALUE,
                5f,
                5.5f,
                6f,
                6.5f,
                7f,
                Float.MAX_VALUE
        };
        List<List<Vertex>> pieces = new ArrayList<>();
        for (int index = 0; index < cuts.length - 1; index++) {
            // Bands the face does not reach are skipped, and touching a band only at its edge
            // counts as outside.
            if (maximum <= cuts[index] || minimum >= cuts[index + 1]) {
                continue;
            }
            List<Vertex> piece = clip(face, cuts[index], true);
            piece = clip(piece, cuts[index + 1], false);
            // Clipping can leave a sliver with fewer than three points, which is dropped.
            if (piece.size() >= 3) {
                pieces.add(piece);
            }
        }
        return pieces;
    }

    private static List<Vertex> clip(List<Vertex> input, float plane, boolean keepAbove) {
        List<Vertex> output = new ArrayList<>();
        if (input.isEmpty()) {
            return output;
        }

        // Starting from the last vertex closes the loop, so the edge from the last vertex back to
        // the first is clipped too.
        Vertex previous = input.getLast();
        boolean previousInside = keepAbove ? previous.y >= plane : previous.y <= plane;
        for (Vertex current : input) {
            boolean currentInside = keepAbove ? current.y >= plane : current.y <= plane;
            if (currentInside != previousInside) {
                // The two vertices differ in inside status only if their y values differ, so the
                // divisor is never zero. With plane 6 and y values 5 and 7, amount is 0.5.
                float amount = (plane - previous.y) / (current.y - previous.y);
                output.add(previous.mix(current, amount));
            }
            if (currentInside) {
                output.add(current);
            }
            previous = current;
            previousInside = currentInside;
        }
        return output;
    }

    private ArmorKneeGeometry() {
    }
}
