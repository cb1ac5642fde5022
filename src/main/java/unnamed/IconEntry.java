package unnamed;

public final class IconEntry {
    public String label;
    public int order;
    public String packageName;
    public long updateTime;

    public IconEntry(String str, String str2, String str3, long j) {
        this.packageName = str;
        this.label = str2;
        try {
            this.order = Integer.parseInt(str3);
        } catch (Exception e) {
            e.printStackTrace();
            // Set when str3 is null or not an integer.
            this.order = -56798;
        }
        this.updateTime = j;
    }

    public IconEntry() {}
}
