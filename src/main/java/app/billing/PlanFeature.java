/*
 * Describes plan features as a closed set of singleton subclasses, each carrying three Android
 * resource ids for an icon, a title and a description. Equality depends on the subclass alone:
 * equals tests only the runtime type and hashCode returns a fixed constant per subclass. Two
 * instances of the same subclass therefore compare equal even when built with other resource ids.
 * PlanLists composes the INSTANCE singletons into the ordered feature list for each plan.
 */
package app.billing;

public abstract class PlanFeature {
    /**
     * The ids are stored as given, and they take no part in equals, hashCode or toString.
     */
    public final int iconRes;
    public final int titleRes;
    public final int descriptionRes;

    public PlanFeature(int iconRes, int titleRes, int descriptionRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    /**
     * The constructor is public, so extra instances can be built, but INSTANCE is the one
     * PlanLists places in the full-access, premium and premium-plus lists.
     */
    public static final class FullAccessLessonsFeature extends PlanFeature {
        public static final FullAccessLessonsFeature INSTANCE = new FullAccessLessonsFeature(2131231921, 2131886241, 2131886240);

        public FullAccessLessonsFeature(int iconRes, int titleRes, int descriptionRes) {
            super(iconRes, titleRes, descriptionRes);
        }

        /**
         * Compares by class only, so any two FullAccessLessonsFeature objects are equal whatever
         * their ids; instanceof also makes a null argument return false.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof FullAccessLessonsFeature;
        }

        /**
         * A constant hash keeps equal objects hashing alike, which holds because equals ignores
         * every field.
         */
        @Override
        public int hashCode() {
            return 253271061;
        }

        @Override
        public String toString() {
            return "FullAccessLessons";
        }
    }

    public static final class ImproveWithGuidesFeature extends PlanFeature {
        /**
         * Shared by the full-access, premium and premium-plus lists, always in second position
         * after the full-access lessons feature.
         */
        public static final ImproveWithGuidesFeature INSTANCE = new ImproveWithGuidesFeature(2131231235, 2131886236, 2131886235);

        public ImproveWithGuidesFeature(int iconRes, int titleRes, int descriptionRes) {
            super(iconRes, titleRes, descriptionRes);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof ImproveWithGuidesFeature;
        }

        @Override
        public int hashCode() {
            return 368097570;
        }

        @Override
        public String toString() {
            return "ImproveWithGuides";
        }
    }

    public static final class FullAccessForumFeature extends PlanFeature {
        /**
         * Appears in the full-access, premium and premium-plus lists; in premium plus it follows
         * the song bundle box feature.
         */
        public static final FullAccessForumFeature INSTANCE = new FullAccessForumFeature(2131231891, 2131886396, 2131886379);

        public FullAccessForumFeature(int iconRes, int titleRes, int descriptionRes) {
            super(iconRes, titleRes, descriptionRes);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof FullAccessForumFeature;
        }

        @Override
        public int hashCode() {
            return 1362615675;
        }

        @Override
        public String toString() {
            return "FullAccessForum";
        }
    }

    public static final class TvChannelFeature extends PlanFeature {
        /**
         * Used only in the free plan list, as its last entry.
         */
        public static final TvChannelFeature INSTANCE = new TvChannelFeature(2131231222, 2131886248, 2131886249);

        public TvChannelFeature(int iconRes, int titleRes, int descriptionRes) {
            super(iconRes, titleRes, descriptionRes);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof TvChannelFeature;
        }

        @Override
        public int hashCode() {
            return -1236110585;
        }

        /**
         * The returned label differs from the class name, so logs and debug output show that label
         * instead of TvChannel.
         */
        @Override
        public String toString() {
            return "AcmeTV";
        }
    }

    public static final class ToolsFeature extends PlanFeature {
        /**
         * Appears in the free list and at the end of the premium and premium-plus lists.
         */
        public static final ToolsFeature INSTANCE = new ToolsFeature(2131232228, 2131886247, 2131886246);

        public ToolsFeature(int iconRes, int titleRes, int descriptionRes) {
            super(iconRes, titleRes, descriptionRes);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof ToolsFeature;
        }

        @Override
        public int hashCode() {
            return -1148989560;
        }

        @Override
        public String toString() {
            return "Tools";
        }
    }

    public static final class CancelAnyTimeFeature extends PlanFeature {
        /**
         * Not placed in any list built by PlanLists.
         */
        public static final CancelAnyTimeFeature INSTANCE = new CancelAnyTimeFeature(2131231208, 2131887422, 2131887423);

        public CancelAnyTimeFeature(int iconRes, int titleRes, int descriptionRes) {
            super(iconRes, titleRes, descriptionRes);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof CancelAnyTimeFeature;
        }

        @Override
        public int hashCode() {
            return 485982124;
        }

        @Override
        public String toString() {
            return "CancelAnyTime";
        }
    }

    public static final class FreeDailyLessonsFeature extends PlanFeature {
        /**
         * Used only in the free plan list, as its first entry.
         */
        public static final FreeDailyLessonsFeature INSTANCE = new FreeDailyLessonsFeature(2131231359, 2131886541, 2131886540);

        public FreeDailyLessonsFeature(int iconRes, int titleRes, int descriptionRes) {
            super(iconRes, titleRes, descriptionRes);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof FreeDailyLessonsFeature;
        }

        @Override
        public int hashCode() {
            return 1606556321;
        }

        @Override
        public String toString() {
            return "FreeDailyLessons";
        }
    }

    public static final class SongBundleBoxFeature extends PlanFeature {
        /**
         * Forms the single-element songBundles list and is inserted into the premium-plus list
         * after the guides feature.
         */
        public static final SongBundleBoxFeature INSTANCE = new SongBundleBoxFeature(2131232195, 2131886244, 2131886243);

        public SongBundleBoxFeature(int iconRes, int titleRes, int descriptionRes) {
            super(iconRes, titleRes, descriptionRes);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof SongBundleBoxFeature;
        }

        @Override
        public int hashCode() {
            return -565442303;
        }

        @Override
        public String toString() {
            return "SongBundleBox";
        }
    }

    public static final class SongBundleVerticalBoxFeature extends PlanFeature {
        /**
         * Shares its title and description ids with SongBundleBoxFeature and differs only in icon.
         * The two never compare equal, because each equals tests its own exact subclass. No list
         * in PlanLists uses it.
         */
        public static final SongBundleVerticalBoxFeature INSTANCE = new SongBundleVerticalBoxFeature(2131232196, 2131886244, 2131886243);

        public SongBundleVerticalBoxFeature(int iconRes, int titleRes, int descriptionRes) {
            super(iconRes, titleRes, descriptionRes);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof SongBundleVerticalBoxFeature;
        }

        @Override
        public int hashCode() {
            return -557066325;
        }

        @Override
        public String toString() {
            return "SongBundleVerticalBox";
        }
    }

    /**
     * The cover page's notice: the whole lesson catalogue behind the cover image.
     */
    public static final class CoverFeature extends PlanFeature {
        public static final CoverFeature INSTANCE = new CoverFeature(com.lorsaria.amped.R.drawable.permuworld, com.lorsaria.amped.R.string.cover_feature_title, com.lorsaria.amped.R.string.cover_feature_description);

        public CoverFeature(int iconRes, int titleRes, int descriptionRes) {
            super(iconRes, titleRes, descriptionRes);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof CoverFeature;
        }

        @Override
        public int hashCode() {
            return CoverFeature.class.hashCode();
        }

        @Override
        public String toString() {
            return "Cover";
        }
    }
}
