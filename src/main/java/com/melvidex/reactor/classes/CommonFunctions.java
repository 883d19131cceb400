package com.melvidex.reactor.classes;

import com.melvidex.reactor.Globals;

import java.util.ArrayList;

public class CommonFunctions 
{

	/**
	 * Returns the number of pixels corresponding to the given dpi.
	 * @param dpi
	 * The number of dpi that should be converted to pixels.
	 * @return
	 * The number of pixel corresponding to the given dpi.
	 */
	public static float getPixelsFromDip(float dpi) 
	{
		// Example: at density 1.5, 16 dp gives 24 px.
		return Globals.mCommonFunctionsApi.getDensity()*dpi;
	}
	
	/**
	 * Shuffles the given ArrayList of objects in place. 
	 * @param aList
	 * The ArrayList that should be randomized.
	 * @return
	 * Returns the given ArrayList with its objects shuffled. 
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static ArrayList<?> randomizeArray(ArrayList<?> aList)
	{
		int arraySize = aList.size();
		
		// Lists of size 0 or 1 are returned untouched. nextInt(0) would throw for an empty list.
		if (arraySize < 2)
			return aList;

		// Performs arraySize*5 random pair swaps, for example 20 swaps for 4 elements. A swap may
		// pick the same index twice and change nothing.
		for (int index = 0; index < arraySize*5; ++index)
		{
			// Get two numbers randomly between 0 and arraySize - 1.
			int randomNum1 = Globals.mRandom.nextInt(arraySize);
			int randomNum2 = Globals.mRandom.nextInt(arraySize);

			// Swap the two numbers.
			Object swapObject = aList.get(randomNum1);
			((ArrayList)aList).set(randomNum1, aList.get(randomNum2));
			((ArrayList)aList).set(randomNum2, swapObject);
		}
		
		// Returns the same list instance, which has been changed in place.
		return aList;
	}
	
	/**
	 * Returns an array of numMembers members that contains all the numbers between 1 and that number, but shuffled up
	 * @param numMembers
	 * The total number of members that should be in the array.
	 * @return
	 * Returns a randomized Array which contains shuffled-up ints starting from 1 to the given numMember value.
	 */
	public static int[] getRandomizedArray(int numMembers)
	{
		// With numMembers 0 both loops are skipped and an empty array comes back; a negative value
		// throws NegativeArraySizeException. numMembers 0 is safe here only because the loops
		// never call nextInt.
		int memberArray[] = new int[numMembers];
		for (int index = 0; index < numMembers; ++index)
		{
			// Fills 1..numMembers before shuffling, for example 3 gives {1, 2, 3}.
			memberArray[index] = index + 1;
		}

		for (int index = 0; index < numMembers*5; ++index)
		{
			// Get two numbers randomly between 0 and numMembers - 1.
			int randomNum1 = Globals.mRandom.nextInt(numMembers);
			int randomNum2 = Globals.mRandom.nextInt(numMembers);

			// Swap the two numbers.
			int swapNumber = memberArray[randomNum1];

			memberArray[randomNum1] = memberArray[randomNum2];
			memberArray[randomNum2] = swapNumber;
		}

		return memberArray;
	}
}
