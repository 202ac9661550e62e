// Stand-in for Serene Seasons' ISeasonState.
package sereneseasons.api.season;

public interface ISeasonState {
    Season getSeason();
}
