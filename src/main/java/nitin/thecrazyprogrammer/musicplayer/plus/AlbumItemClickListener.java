/*
 * Reuses the artist tap logic and changes only the cursor column that is compared with the tapped
 * name.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

/**
 * Tap on an album entry lists existing songs whose album (cursor column 3) is that name.
 */
class AlbumItemClickListener extends ArtistItemClickListener {

    AlbumItemClickListener(Lists owner) {
        super(owner);
        column = 3;
    }
}
