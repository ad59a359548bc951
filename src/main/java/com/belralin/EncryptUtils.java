/*
 * Keeps a 256-entry char table plus two indices in an Rc4_key and XORs a char buffer in place
 * against entries picked from that table. prepare_key must run first, since a new Rc4_key table is
 * all zeros. rc4 saves x and y back into the key, so later calls continue where the last one
 * stopped.
 */
package com.belralin;

public class EncryptUtils {

	public  Rc4_key key;

	public EncryptUtils() {
		key = new Rc4_key();
	}

	void swap_byte(char a, char b) {
		char a1;
		a1 = (char) (a ^ b);
		b = (char) (a1 ^ b);
		a = (char) (a1 ^ b);
	}

	public  void prepare_key(String key_data_ptr, int key_data_len,
			Rc4_key key) {
		int i;
		char[] state;
		char index1;
		char index2;
		state = key.state;
		for (i = 0; i < 256; i++) {
			state[i] = (char) i;
		}
		key.x = 0;
		key.y = 0;
		index1 = 0;
		index2 = 0;
		for (i = 0; i < 256; i++) {
			index2 = (char) ((key_data_ptr.charAt(index1) + state[i] + index2) % 256);
			swap_byte(state[i], state[index2]);
			// key_data_len must be between 1 and the key string's length: zero throws
			// ArithmeticException, and a larger value makes charAt run past the end.
			index1 = (char) ((index1 + 1) % key_data_len);
		}
	}

	public  void rc4(char[] buffer_ptr, int buffer_len, Rc4_key key) {
		int i;
		char x;
		char y;
		char[] state;
		char xorIndex;
		state = key.state;
		x = key.x;
		y = key.y;
		for (i = 0; i < buffer_len; i++) {
			x = (char) ((x + 1) % 256);
			y = (char) ((state[x] + y) % 256);
			xorIndex = (char) ((state[x] + state[y]) % 256);
			buffer_ptr[i] ^= state[xorIndex];
		}
		key.x = x;
		key.y = y;
	}

	class Rc4_key {
		char[] state;
		char x, y;

		Rc4_key() {
			state = new char[256];
		}
	}

}
