// Stand-in for the GameFeat SDK's controller, which no registry serves. The project only creates it
// and hands it to icon views; it does no network work.
package jp.basicinc.gamefeat.android.sdk.controller;

public class GameFeatAppController
{
}
