/*
 * Names another subclass of Sa.a_2 with type argument List<Achievement>.
 */
package app.serialization.types

import com.lorsaria.amped.models.Achievement

class AchievementListTokenCopy: Sa.a_2<List<Achievement>>()
