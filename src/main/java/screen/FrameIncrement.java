package screen;

public class FrameIncrement {
	int frame=0;
	int counter=0;
	int di = 0;
	// constructor which gets the frame interval
	public FrameIncrement(int di) {
		this.di= di;

	}

	//get the current frame index, advancing every di calls
	public int getframeindex(int noOfFrame) {
		// Advances every di-th call and wraps at noOfFrame; di 0 would throw on the modulo.
		counter++;
		if (counter%di==0) {
			frame++;
			if (frame ==noOfFrame) {
				frame =0;
				counter = 0;
			}

		}
		return frame;
	}

}
