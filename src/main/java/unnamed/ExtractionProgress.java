package unnamed;

/**
 * Nothing checks that progress is non-negative or within total.
 */
public final class ExtractionProgress extends ProgressState {
    public final int progress;
    public final int total;

    /**
     * Creates a new extraction state, using [progress] to indicate the amount of work complete and
     * [total] to indicate the expected amount of work to complete
     *
     * @param progress the amount of work complete
     * @param total    the expected amount of work to complete
     */
    public ExtractionProgress(int progress, int total) {
        this.progress = progress;
        this.total = total;
    }

    /**
     * Two states are equal only when both progress and total match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtractionProgress)) {
            return false;
        }
        ExtractionProgress extracting = (ExtractionProgress) obj;
        if (this.progress != extracting.progress) {
            return false;
        }
        return this.total == extracting.total;
    }

    @Override
    public final int hashCode() {
        // For example, progress 2 and total 10 give 2 * 31 + 10 = 72.
        return (this.progress * 31) + this.total;
    }

    @Override
    public final String toString() {
        return MeasurePolicyUtils.formatPair("Extracting(progress=", this.progress, this.total, ", total=", ")");
    }
}
