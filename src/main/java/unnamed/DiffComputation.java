/*
 * Builds two lookup tables, oldToNew and newToOld, from runs of matching positions between an old
 * and a new list. Each entry holds a flag in its low four bits and the partner position above
 * them, and 0 means unmatched. Runs are marked first, then the gaps between them are searched for
 * moved items. The static helper takes one queued entry and shifts the positions of those queued
 * behind it.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class DiffComputation {
    public final ArrayList snakes;
    public final int[] oldToNew;
    public final int[] newToOld;
    public final WrapperHost diffData;
    public final int oldSize;
    public final int newSize;
    public final boolean ready;

    /**
     * When nothing matches, the first loop exhausts the iterator, so nothing shifts and null is
     * returned.
     */
    public static DeferredMove takeNearestSnake(ArrayDeque deque, int index, boolean forward) {
        DeferredMove candidate = null;

        // Step 1: Find the first matching index and direction, and remove it.
        Iterator<DeferredMove> it = deque.iterator();
        while (it.hasNext()) {
            DeferredMove item = it.next();
            if (item.ownerPosition == index && item.removal == forward) {
                candidate = item;
                it.remove();
                break;
            }
        }

        // Step 2: Shift the positions of the remaining entries
        while (it.hasNext()) {
            DeferredMove item = it.next();
            if (forward) {
                item.currentPosition--;
            } else {
                item.currentPosition++;
            }
        }

        return candidate;
    }


    public DiffComputation(WrapperHost diffData, ArrayList snakes, int[] oldToNew, int[] newToOld) {
        this.snakes = snakes;
        this.oldToNew = oldToNew;
        this.newToOld = newToOld;
        // Cleared first because 0 marks unmatched; the arrays need at least oldSize and newSize
        // entries.
        Arrays.fill(oldToNew, 0);
        Arrays.fill(newToOld, 0);
        this.diffData = diffData;
        ListPair lists = (ListPair) diffData.target;
        oldSize = ((List) lists.first).size();
        newSize = ((List) lists.second).size();
        ready = true;

        MatchRun firstSnake = snakes.isEmpty() ? null : (MatchRun) snakes.get(0);
        // Zero-length runs at (0,0), when missing, and at (oldSize,newSize) bound the first and
        // last gaps.
        if (firstSnake == null || firstSnake.oldStart != 0 || firstSnake.newStart != 0) {
            snakes.add(0, new MatchRun(0, 0, 0));
        }
        snakes.add(new MatchRun(oldSize, newSize, 0));
        for (MatchRun snake : (ArrayList<MatchRun>) snakes) {
            for (int i = 0; i < snake.length; i++) {
                int x = snake.oldStart + i;
                int y = snake.newStart + i;

                boolean same = diffData.areItemsTheSame(x, y);
                int flag = same ? 1 : 2;

                // Example: old 3 matched to new 5 with the same item stores 1|(5<<4)=81 in
                // oldToNew[3] and 1|(3<<4)=49 in newToOld[5].
                oldToNew[x] = flag | (y << 4);
                newToOld[y] = flag | (x << 4);
            }
        }

        if (ready) {
            // look for moved items among the positions between the runs
            int oldPos = 0;
            for (MatchRun snake : (ArrayList<MatchRun>) snakes) {
                int runStart = snake.oldStart;
                // Only unmatched old positions in the gap before this run are tried.
                for (; oldPos < runStart; oldPos++) {
                    if (oldToNew[oldPos] != 0) {
                        continue;
                    }

                    int count = snakes.size();
                    int snakeIndex = 0;
                    int newPos = 0;
                    search:
                    while (snakeIndex < count) {
                        MatchRun snake2 = (MatchRun) snakes.get(snakeIndex);
                        // New positions before each run's start are tested, then newPos jumps past
                        // that run, so the scan covers every gap of the new list.
                        while (true) {
                            int runStart2 = snake2.newStart;
                            if (newPos >= runStart2) {
                                newPos = snake2.length + runStart2;
                                snakeIndex++;
                                break;
                            }
                            // The first unmatched new position with equal contents wins: flag 8 if
                            // the items are the same, else 4.
                            if (newToOld[newPos] == 0 && diffData.areContentsTheSame(oldPos, newPos)) {
                                boolean same = diffData.areItemsTheSame(oldPos, newPos);
                                int flag = same ? 8 : 4;
                                oldToNew[oldPos] = (newPos << 4) | flag;
                                newToOld[newPos] = flag | (oldPos << 4);
                                break search;
                            }
                            newPos++;
                        }
                    }
                }
                // Skip this run's old positions.
                oldPos = snake.length + runStart;
            }
        }

    }

}
