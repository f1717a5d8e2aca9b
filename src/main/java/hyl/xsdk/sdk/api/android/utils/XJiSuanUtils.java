/*
 * Evaluates arithmetic expression strings and offers base-conversion, trigonometry and
 * colour-string helpers. jisuan strips spaces and commas, then repeatedly evaluates the innermost
 * parenthesised group with kuohao and splices the result back. It then evaluates the flat
 * remainder with szys and formats the result with at most three decimals. Both passes call jianxie
 * so that a negative operand becomes one "[-n]" token, apply * / % as they are read, and fold +
 * and - left to right afterwards, with yunsuan doing each BigDecimal step. All of this shares the
 * static fields, so one evaluation must finish before another starts.
 */
package hyl.xsdk.sdk.api.android.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XJiSuanUtils {
    public static int index_kuohao_start;//左括号的开始位置索引
    public static int index_kuohao_end;//右括号的结束位置索引


    /**
     * The bracketed form lets a negative operand match as a single token, distinct from the -
     * operator, as in "[-2.5]".
     */
    public static String regex1 = "\\d+(\\.\\d+)?|[\\+\\-\\*/%]|\\[\\-\\d+(\\.\\d+)?\\]";//匹配数字,运算符+-*/%  [-数字]是负数数字
    public static String sa;//计算表达式
    public static String subStr;//子表达式
    public static Matcher m1;
    public static int index;//括号中的正则表达式结束后的索引
    public static int index2;//外面的正则表达式结束后的索引
    private static Pattern tokenPattern;//regex1编译后的正则，首次计算时创建
    /**
     * Scale used by / in yunsuan with HALF_UP rounding, so 2/3 gives 0.667. Raising it only
     * affects intermediate results, because jisuan still rounds its output to three places.
     */
    public static int xiaoshuLength=3;//除法保留的小数长度

    //括号外的数字和加减符号
    public static LinkedList<String> list1 = new LinkedList<>();
    /**
     * list1 holds operands of the flat expression and list4 its pending + and - operators; list2
     * and list3 play the same roles for the current parenthesised group.
     */
    public static LinkedList<String> list4 = new LinkedList<>();
    //括号内的数字和加减符号
    public static LinkedList<String> list2 = new LinkedList<>();
    public static LinkedList<String> list3 = new LinkedList<>();


    /**
     * 将二进制、八进制或十六进制字符串转为十进制字符串
     * @param xuanzedaxiao   进制类型："BIN"、"OCT"或"HEX"，其它值返回空字符串
     *  @param str  对应进制形式的字符串
     * */

    public static String binOctHexToDesc(String xuanzedaxiao,String str){
        // Parses in the chosen radix, so HEX "ff" gives "255". Digits that are invalid for the
        // radix throw NumberFormatException.
        if(xuanzedaxiao.equals("BIN"))  //二进制
            return Integer.valueOf(str,2).toString();
        else if(xuanzedaxiao.equals("OCT"))//八进制
            return Integer.valueOf(str,8).toString();
        else if(xuanzedaxiao.equals("HEX"))//十六进制
            return Integer.valueOf(str,16).toString();
        else {
            return "";
        }

    }

    /**
     * 将十进制字符串转为二进制、八进制或十六进制字符串
     * @param xuanZeDaXiao   进制类型："BIN"、"OCT"或"HEX"，其它值返回空字符串
     *  @param fen  十进制的字符串；转二进制时，0到127补齐为8位，-128到-1取低8位
     * */
    public static String descToBinOctHex(String xuanZeDaXiao,String fen){
        if(xuanZeDaXiao.equals("BIN")) { //二进制
            String s3 = Integer.toBinaryString(Integer.parseInt(fen));
            int number= Integer.parseInt(fen);
            String s4="";
            // Worked cases: 5 gives "101", padded to "00000101". -1 gives 32 ones from
            // toBinaryString, cut to "11111111". Values outside -128..127 are returned unchanged,
            // so 300 gives "100101100".
            if(number<=127&&number>=0){
                for (int a = 0; a < 8-s3.length(); a++) {//左侧补0到8位
                    s4 += "0";
                }
                s3=s4+s3;
            }else if(number<0&&number>=-128){
                s3=s3.substring(s3.length()-8);
            }
            return s3;
        }
        else if(xuanZeDaXiao.equals("OCT")) { //八进制
            return Integer.toOctalString(Integer.parseInt(fen));
        }
        else if(xuanZeDaXiao.equals("HEX")) { //十六进制
            // Lowercase digits, so 255 gives "ff". Negative input yields the unsigned 32-bit form,
            // so -1 gives "ffffffff".
            return Integer.toHexString(Integer.parseInt(fen));
        }else {
            return "";
        }
    }


    public static void main(String[] args) {
        // Prints 2 / tan(45°), which is approximately 2.
        L.println("bianchang=" + jsXLength(45.0, 2.0, true, 2));
    }


    /**
     * 直接提取对应反三角函数的角度值
     * @param a 分子
     * @param b 分母
     * @param function2  0表示asin，1表示acos，2表示atan，其它值按0弧度计算
     * */
    public static double jsDegrees(double a,double b, int function2) {
        double radians;
            // a/b is passed to the inverse function and the radians are converted to degrees, so 1
            // and 2 with code 0 give asin(0.5) = 30. asin and acos of a ratio beyond ±1 give NaN.
            switch (function2) {
                case 0://已知直角对边和斜边
                    radians = Math.asin(a/b);
                    break;
                case 1://已知直角底边和斜边
                    radians = Math.acos(a/b);
                    break;
                case 2://已知直角对边和底边
                    radians = Math.atan(a/b);
                    break;
                default:
                    radians = 0;
            }
            return Math.toDegrees(radians);

    }

    /**
     * 直接提取对应三角函数的边长值
     * @param a 角度
     * @param c 一条边长
     * @param chuqiufenzi true表示用c除以三角函数值,false表示用c乘以三角函数值
     * @param function2 0表示sin，1表示cos，2表示tan
     * */
    public static double jsXLength(double a,double c,boolean chuqiufenzi, int function2) {
        double aradians = Math.toRadians(a);//提取弧度
        double cc=0;
        // Any code other than 0, 1 or 2 leaves cc at 0, so the result is 0 when multiplying and an
        // infinite or NaN double when dividing. Example: a=30, c=2, false, 0 gives 2·sin 30° ≈ 1.
        switch (function2) {
            case 0://正弦
                cc =Math.sin(aradians);
                break;
            case 1://余弦
                cc =Math.cos(aradians);
                break;
            case 2://正切
                cc =Math.tan(aradians);
                break;
        }
        return chuqiufenzi?c/cc:c*cc;

    }
    /**
     * 提取边长
     * @param lian 邻边长
     * @param edian hasBiandu为true时是对边长，为false时是斜边长
     * @param hasBiandu true表示求斜边，false表示求对边
     * */
    public static double jsXLength(double lian,double edian,boolean hasBiandu) {
        // When true, this is Pythagoras, so 3 and 4 give 5. Otherwise lian times
        // tan(acos(lian/edian)) is the other leg, so 3 and 5 give 3·4/3 = 4.
        double count=hasBiandu?Math.sqrt(Math.pow(lian, 2)+Math.pow(edian, 2))://提取边长
        (lian*Math.tan(Math.acos(lian/edian)));//求对边
            return count;
    }

    public static double degreesToRadians(double a){//角度转弧度
        return Math.toRadians(a);
    }

    public static double radiansToDegrees(double a){//弧度转角度
        return Math.toDegrees(a);
    }


    /**
     * Converts in both directions. A comma list of decimal channels becomes "#" plus two hex
     * digits each, so "255,0,16" gives "#ff0010". Six hex digits without "#" give "r:255 , g:128 ,
     * b:64" for "FF8040", and eight digits are read with alpha first. Null, empty or any other
     * length returns "".
     */
    public static String color(String rgb){
        if(!TextUtils.isEmpty(rgb)){
            if(rgb.contains(",")){
                StringBuilder rgbString = new StringBuilder();
                List<String> strings = Arrays.asList(rgb.split(","));
                for(String s:strings){
                    String s_hex = XJiSuanUtils.descToBinOctHex("HEX", s);
                    // Values below 16 yield one hex digit and are padded, so 0 becomes "00".
                    if(s_hex.length()==1){
                        s_hex="0"+s_hex;
                    }
                    rgbString.append(s_hex);
                }
                return "#"+rgbString.toString();
            }else{
                int length = rgb.length();
                if(length==6){
                    String r_hex = rgb.substring(0, 2);
                    String g_hex = rgb.substring(2, 4);
                    String b_hex = rgb.substring(4, 6);
                    String r_dec = binOctHexToDesc("HEX", r_hex);
                    String g_dec = binOctHexToDesc("HEX", g_hex);
                    String b_dec = binOctHexToDesc("HEX", b_hex);
                    return "r:"+r_dec+" , g:"+g_dec+" , b:"+b_dec;
                }else if(length==8){
                    String a_hex = rgb.substring(0, 2);
                    String r_hex = rgb.substring(2, 4);
                    String g_hex = rgb.substring(4, 6);
                    String b_hex = rgb.substring(6, 8);
                    String a_dec = binOctHexToDesc("HEX", a_hex);
                    String r_dec = binOctHexToDesc("HEX", r_hex);
                    String g_dec = binOctHexToDesc("HEX", g_hex);
                    String b_dec = binOctHexToDesc("HEX", b_hex);
                    return "a:"+a_dec+" , r:"+r_dec+" , g:"+g_dec+" , b:"+b_dec;
                }
            }
        }
        return "";
    }

    public static String jisuan(String str){
        // These lists are static and persist between calls, so they are emptied first.
        list1.clear();
        list4.clear();
        list2.clear();
        list3.clear();
        if(tokenPattern==null){
            tokenPattern=Pattern.compile(regex1);
        }
        sa=str;
        format_kongge_douhao();
        // The rightmost "(" and the first ")" after it always enclose a group with no parentheses
        // inside. For example, "2*((1+2)*3)" becomes "2*(3*3)" and then "2*9".
        while (sa.indexOf("(") != -1) {//如果有括号
            m1 = tokenPattern.matcher(sa);
            index_kuohao_start = sa.lastIndexOf("(");//最内层左括号的位置
            index_kuohao_end = sa.indexOf(")",index_kuohao_start);//与其对应的右括号位置
            kuohao();
            //将括号的内容替换为运算结果
            StringBuilder stringBuilder = new StringBuilder(sa);
            // Both parentheses and their content are replaced by the result left at the head of
            // list2. A negative result keeps its bracketed form, so "(1-8)*2" becomes "[-7]*2",
            // which the token regex reads as one operand.
            stringBuilder.replace(index_kuohao_start , index_kuohao_end +1, list2.removeFirst());
            sa = stringBuilder.toString().trim();
        }
        m1 = tokenPattern.matcher(sa);
        szys();
        //结果优化
        String result=list1.removeFirst();
        boolean isFu=result.matches("\\[\\-\\d+(\\.\\d+)?\\]");
        Double valueOf = Double.valueOf(isFu?result.substring(1,result.length()-1):result);
        return formatDoubleX3(valueOf);
    }

    /**
     * 去除表达式中的空格和逗号
     * */
    private static void format_kongge_douhao() {
        //去除表达式中的空格
        if (sa.contains(" ")) {
            // Removing spaces and commas makes "1,000 + 2" read as "1000+2" and keeps sign pairs
            // adjacent for jianxie's checks.
            sa=sa.replaceAll(" ","");
        }
        if (sa.contains(",")) {
            sa=sa.replaceAll(",","");
        }
    }

    private static void kuohao() {
        subStr = sa.substring(index_kuohao_start +1, index_kuohao_end);//获取子表达式

        //子表达式可能只有第一串-+相连的字符需要简化
        jianxie();

        m1 = tokenPattern.matcher(subStr);
        index=0;

        // find(index) restarts the search at index, so an operand consumed by * / % is skipped
        // afterwards. Trace for "2+3*4-1": list2 becomes [2]; + goes to list3; then list2 is
        // [2,3]; * pops 3 and reads 4, giving [2,12]; - follows; finally list2 is [2,12,1].
        while(m1.find(index)){
            String s = m1.group();
            if (s.matches("\\d+(\\.\\d+)?")) {
                list2.add(s);
            }else if (s.matches("\\[\\-\\d+(\\.\\d+)?\\]")) {
                list2.add(s);
            } else if (s.matches("[\\+\\-]")) {
                list3.add(s);
            } else if (s.matches("[\\*/%]")) {
                //算乘除
                String remove = list2.removeLast();//数字a
                index=m1.end();
                m1.find(index);
                String mili=m1.group();//数字b
                String yunsuan = yunsuan(remove, s, mili);
                list2.add(yunsuan);
            }
            index=m1.end();
        }

        //算加减
        while(!list3.isEmpty()){
            // Operands fold pairwise from the front with each result pushed back: [2,12,1] with
            // [+,-] gives 14 and then 13.
            String s1  = list2.removeFirst();//数字a
            String s2  = list2.removeFirst();//数字b
            String yunsuan = yunsuan(s1,list3.removeFirst(),s2);
            list2.addFirst(yunsuan);
        }
    }

    /**
     * 计算没有括号的表达式
     * */
    private static void szys() {
        // Same scheme as kuohao, applied to the whole parenthesis-free string, with list1 and
        // list4.
        subStr=sa;
        //子表达式可能只有第一串-+相连的字符需要简化
        jianxie();

        m1 = tokenPattern.matcher(subStr);
        index2=0;
        while(m1.find(index2)){
            String s = m1.group();
            if (s.matches("\\d+(\\.\\d+)?")) {
                list1.addLast(s);
            }else if (s.matches("\\[\\-\\d+(\\.\\d+)?\\]")) {
                list1.addLast(s);
            } else if (s.matches("[\\+\\-]")) {
                list4.addLast(s);
            } else if (s.matches("[\\*/%]")) {
                //算乘除
                String  remove = list1.removeLast();
                index2=m1.end();
                m1.find(index2);
                String yunsuan = yunsuan(remove, s, m1.group());

                list1.addLast(yunsuan);
            }
            index2=m1.end();
        }
        //算加减
        while (!list4.isEmpty()) {
            String yunsuan = yunsuan(list1.removeFirst(),list4.removeFirst(),list1.removeFirst());
            list1.addFirst(yunsuan);
        }
    }

    /**
     * BigDecimal.valueOf uses each double's shortest decimal form, so 0.1+0.2 gives 0.3.
     */
    private static String yunsuan(String as,String s,String ms) {
        String result = "";
        //[-x]格式转原格式
        double a = as.matches("\\[\\-\\d+(\\.\\d+)?\\]")? Double.parseDouble(as.substring(1,as.length() - 1)):Double.parseDouble(as);
        double b = ms.matches("\\[\\-\\d+(\\.\\d+)?\\]")? Double.parseDouble(ms.substring(1,ms.length() - 1)):Double.parseDouble(ms);
        BigDecimal a1 = BigDecimal.valueOf(a);
        BigDecimal b1 = BigDecimal.valueOf(b);
        switch (s.charAt(0)){
            case '%':
                // % works on integer parts, ignores the divisor's sign and gives the result a's
                // sign: -7 % 3 gives "-1", 7 % -3 gives "1", and 7.9 % 3 gives "1". A zero divisor
                // throws inside mod, which is caught, so the preset error text is returned.
                result="错误(对0求余)";
                try {
                    b1=b1.abs();
                    if (a1.toBigInteger().intValue() < 0) {
                        result="-" + a1.abs().toBigInteger().mod(b1.toBigInteger()).toString();//不除尽时，求余数
                    }else{
                        result=a1.toBigInteger().mod(b1.toBigInteger()).toString();//不除尽时，求余数
                    }
                }catch (Exception e){

                }
                break;
            case '*':
                result = a1.multiply(b1).toPlainString();
                break;
            case '/':
                // The preset error text is kept only if the division throws, for example on a zero
                // divisor. Otherwise the quotient is rounded to xiaoshuLength places, so 1/3 gives
                // "0.333".
                result="错误(除数为0)";
                try {
                    result = a1.divide(b1,xiaoshuLength,BigDecimal.ROUND_HALF_UP).toString();//保留xiaoshuLength位小数
                }catch (Exception e){

                }

                break;
            case '+':
                result = a1.add(b1).toString();
                break;
            case '-':
                result = a1.subtract(b1).toString();
                break;
        }
        // Any result containing "-" is wrapped, so "-5" becomes "[-5]" and later stays a single
        // operand.
        result=result.indexOf("-")!=-1?"["+result+"]":result;
        return result;
    }


    private static void jianxie() {
        // Leading sign pairs collapse: "--5" and "++5" become "5", "-+5" and "+-5" become "-5",
        // and a lone "+" is dropped.
        if(subStr.startsWith("--")){
            subStr=subStr.substring(2);
        }else if(subStr.startsWith("-+")){
            subStr="-"+subStr.substring(2);//表达式简化
        }else if(subStr.startsWith("+-")){
            subStr="-"+subStr.substring(2);
        }else if(subStr.startsWith("++")){
            subStr=subStr.substring(2);
        } else if(subStr.startsWith("+")){
            subStr=subStr.substring(1);
        }

        //子表达式可能只有第一串-+相连的字符需要简化
        m1 = tokenPattern.matcher(subStr);
        m1.find(0);
        // A leading "-" is merged with the following number, so "-5+2" becomes "[-5]+2". A
        // bracketed start already matches as one token and is left unchanged.
        if (m1.group().equals("-")) {
            int end = m1.end();
            m1.find(end);
            String mili = m1.group();//获取数字
            mili= "["+"-"+mili+"]";
            end = m1.end();
            subStr = mili + subStr.substring(end);//表达式简化
        }
        //循环简化表达式
        m1 = tokenPattern.matcher(subStr);
        while (true){
            // Each pass rewrites the first occurrence of each sign pair and repeats until none
            // remain. The span from the second sign to the end of the following number is
            // replaced: "3*-2" becomes "3*[-2]", "1--1" becomes "1-[-1]", and "1-+1" becomes
            // "1-1".
            if (subStr.indexOf("+-")!=-1||subStr.indexOf("-+")!=-1||
                    subStr.indexOf("--")!=-1||subStr.indexOf("*-")!=-1||
                    subStr.indexOf("/-")!=-1||subStr.indexOf("%-")!=-1) {
                m1 = tokenPattern.matcher(subStr);
                //1+-1
                if (subStr.indexOf("+-")!=-1) {
                    int start = subStr.indexOf("+-") + 1;
                    m1.find(start);
                    m1.group();//获取-号
                    int end = m1.end();
                    m1.find(end);
                    String mili = m1.group();//获取数字
                    mili= "["+"-"+mili+"]";
                    end = m1.end();

                    subStr = subStr.substring(0, start) + mili + subStr.substring(end);//表达式简化
                }
                //1-+1
                m1 = tokenPattern.matcher(subStr);
                if (subStr.indexOf("-+")!=-1) {
                    int start = subStr.indexOf("-+") + 1;
                    m1.find(start);
                    m1.group();//获取+号
                    int end = m1.end();
                    m1.find(end);
                    String mili = m1.group();//获取数字
                    end = m1.end();
                    subStr = subStr.substring(0, start) + mili + subStr.substring(end);//表达式简化
                }
                //1--1
                m1 = tokenPattern.matcher(subStr);
                if (subStr.indexOf("--")!=-1) {
                    int start = subStr.indexOf("--") + 1;
                    m1.find(start);
                    m1.group();//获取-号
                    int end = m1.end();
                    m1.find(end);
                    String mili = m1.group();//获取数字
                    mili= "["+"-"+mili+"]";
                    end = m1.end();
                    subStr = subStr.substring(0, start) + mili + subStr.substring(end);//表达式简化
                }
                //1*-1
                m1 = tokenPattern.matcher(subStr);
                if (subStr.indexOf("*-")!=-1) {
                    int start = subStr.indexOf("*-") + 1;
                    m1.find(start);
                    m1.group();//获取-号
                    int end = m1.end();
                    m1.find(end);
                    String mili = m1.group();//获取数字
                    mili= "["+"-"+mili+"]";
                    end = m1.end();
                    subStr = subStr.substring(0, start) + mili + subStr.substring(end);//表达式简化
                }
                //1/-1
                m1 = tokenPattern.matcher(subStr);
                if (subStr.indexOf("/-")!=-1) {
                    int start = subStr.indexOf("/-") + 1;
                    m1.find(start);
                    m1.group();//获取-号
                    int end = m1.end();
                    m1.find(end);
                    String mili = m1.group();//获取数字
                    mili= "["+"-"+mili+"]";
                    end = m1.end();
                    subStr = subStr.substring(0, start) + mili + subStr.substring(end);//表达式简化
                }
                //1%-1
                m1 = tokenPattern.matcher(subStr);
                if (subStr.indexOf("%-")!=-1) {
                    int start = subStr.indexOf("%-") + 1;
                    m1.find(start);
                    m1.group();//获取-号
                    int end = m1.end();
                    m1.find(end);
                    String mili = m1.group();//获取数字
                    mili= "["+"-"+mili+"]";
                    end = m1.end();
                    subStr = subStr.substring(0, start) + mili + subStr.substring(end);//表达式简化
                }
            }else {
                return;
            }
        }
    }

    /**
     * 将double类型的值转为字符串，最多保留三位小数并去掉末尾的0
     */
    private static String formatDoubleX3(double val) {

        String str = formatDouble(3, val);// 四舍五入
        // Trailing zeros are trimmed one at a time, so "14.000" becomes "14" and "2.500" becomes
        // "2.5".
        if (str.charAt(str.length() - 1) == '0') {
            str = str.substring(0, str.length() - 1);// 有2位以上小数的,保留两位
            if (str.charAt(str.length() - 1) == '0') {
                str = str.substring(0, str.length() - 1);// 有1位以上的小数保留1位
                if (str.charAt(str.length() - 1) == '0') {// 如果小数位全部为0,保留整数.
                    str = str.substring(0, str.indexOf("."));
                }
            }
        }
        return str;
    }

    private static String formatDouble(int size, double val) {
        // Locale.US guarantees a "." separator, which formatDoubleX3 relies on when it cuts at
        // indexOf(".").
        return String.format(Locale.US, "%." + size + "f", val);
    }

}
