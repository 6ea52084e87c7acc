// Stand-in for a piece of the analytics SDK behind app/log (its own implementation is not in the tree and no registry serves it).
package app.config;

import app.log.Segment;

public final class SegmentFactory {
    private SegmentFactory() {}

    /** A segment that carries only its level. */
    public static Segment create(int level) {
        return new Segment.SegmentBuilder().level(String.valueOf(level)).build();
    }
}
