// Stand-in for Serene Seasons' SeasonHelper: 24,000 ticks a day, 24 days a season, spring first.
package sereneseasons.api.season;

import net.minecraft.class_1937;

public final class SeasonHelper {
    public static ISeasonState getSeasonState(class_1937 level) {
        Season season = Season.values()[(int) (level.method_8510() / 24000 / 24 % 4)];
        return () -> season;
    }
}
