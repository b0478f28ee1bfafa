// Stand-in for staggedrv's StaggedModel: an item of the staggered grid, with its tile height and
// the image resource (a URL or a resource id) it shows.
package com.atech.staggedrv.model;

public interface StaggedModel {
    int getHeight();

    Object localResorce();
}
