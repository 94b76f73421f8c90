package nitin.thecrazyprogrammer.musicplayer.plus;

import com.google.android.gms.ads.a_2;

class PlayerAdListener extends a_2 {

	final Player player;
	PlayerAdListener(Player playerActivity){
		player = playerActivity;
	}

	@Override
	public void c() {
		player.loadAd();
		super.c();
	}
}
