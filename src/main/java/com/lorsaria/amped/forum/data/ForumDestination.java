/*
 * Two forum destinations modeled as field-free singletons of an abstract base, so each is told
 * apart only by its type.
 */
package com.lorsaria.amped.forum.data;

public abstract class ForumDestination {

    public static final class ForumHome extends ForumDestination {
        public static final ForumHome INSTANCE = new ForumHome();
    }

    public static final class ForumThreads extends ForumDestination {
        public static final ForumThreads INSTANCE = new ForumThreads();
    }
}
