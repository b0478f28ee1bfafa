// Stand-in for the video cache library's cache file naming interface (local stand-in, see README):
// gives the name of the cache file for a video URL.
package com.danikula.videocache.file;

public interface FileNameGenerator {

    String generate(String url);
}
